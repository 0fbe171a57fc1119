package com.dz.business.web.reissue

import com.dz.business.web.db.WebDatabase
import com.dz.business.web.db.entity.WelfareRewardTask
import com.dz.foundation.base.utils.LogUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps the reward tasks a page started and hands the unconfirmed ones back to the page, which
 * reissues them (RewardReissueManager calls the page's stopDevice with the report).
 */
object RewardReissueHandler {
    private const val TAG = "RewardReissueHandler"

    private val dao get() = WebDatabase.getInstance().getTaskDao()

    suspend fun addPage(pageTitle: String, id: Long, payload: String) {
        dao.insert(WelfareRewardTask(pageName = pageTitle, timeStamp = id, payload = payload))
    }

    suspend fun trackPageToResource(pageTitle: String, taskId: String?) {
        dao.updateResource(pageTitle, taskId)
    }

    /**
     * The page's unconfirmed tasks as `{"pageName":..., "tasks":[{"timeStamp":..., "resourceTaskId":...,
     * "payload":...}]}`, or null when there are none. A payload that is JSON goes in as JSON.
     */
    suspend fun autoReportByPage(pageTitle: String): String? {
        val tasks = dao.queryByPage(pageTitle)
        if (tasks.isEmpty()) return null
        val list = JSONArray()
        for (task in tasks) {
            list.put(JSONObject().apply {
                put("timeStamp", task.timeStamp)
                put("resourceTaskId", task.resourceTaskId ?: "")
                put("payload", runCatching { JSONObject(task.payload) }.getOrDefault(task.payload))
            })
        }
        LogUtil.logInfo(TAG, "autoReportByPage: $pageTitle, ${tasks.size} tasks")
        return JSONObject().put("pageName", pageTitle).put("tasks", list).toString()
    }

    suspend fun clear() {
        dao.deleteAll()
    }
}
