/*
 * Builds the task-report request with chained setters that put keys into the request body and
 * return the same request. configure fills the full report for a task, setOtherTask fills a report
 * for another book task, and setAction sets only the action.
 */
package com.dz.business.welfare.network

import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.welfare.data.TaskReportResult
import com.dz.foundation.base.meta.putInt
import com.dz.foundation.base.meta.putMap
import com.dz.foundation.base.meta.putString

class TaskReportRequest : BaseDataRequest<HttpResponseModel<TaskReportResult>>() {

    fun setAction(action: Int): TaskReportRequest {
        putInt("action", action)
        return this
    }

    /**
     * 书籍任务上报
     */
    fun setOtherTask(
        otherBookId: String,
        otherTaskAction: Int,
        otherTaskId: Int
    ): TaskReportRequest {
        // Writes the same bookId key that configure writes, so using both on one request puts that
        // key twice.
        putString("bookId", otherBookId)
        putInt("otherTaskAction", otherTaskAction)
        putInt("otherTaskId", otherTaskId)
        return this
    }

    fun configure(
        action: Int,             // 任务动作
        taskId: Int,             // 任务id
        readDuration: Int,       // 阅读时长
        bookId: String,
        chapterId: String,       // 剧集
        scene: Int,              // 场景
        bookReads: Map<String, Long>,
        needStageTask: Int,
        finishStage: Int? = null,
    ): TaskReportRequest {
        putInt("action", action)
        putInt("taskId", taskId)
        putInt("readDuration", readDuration)
        putString("bookId", bookId)
        putString("chapterId", chapterId)
        putInt("scene", scene)
        putMap("bookReads", bookReads)
        // currentLogin carries AppSettings.loginType only while logged in. A logged-out user
        // always sends 0.
        if (CommInfoUtil.isLogin()) {
            putInt("currentLogin", AppSettings.instance.loginType)
        } else {
            putInt("currentLogin", 0)
        }
        putInt("needStageTask", needStageTask)
        // finishStage is sent only when it is given, and the default null leaves the key out,
        // unlike needStageTask, which is always sent.
        finishStage?.let { putInt("finishStage", it) }
        return this
    }
}
