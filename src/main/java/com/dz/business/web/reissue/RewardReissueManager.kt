/*
 * Keeps weak references to reward-capable WebView components, keyed by page title, and hands
 * reward-reissue work to RewardReissueHandler and RewardReissueTask through TaskManager. A page
 * must first pass through cacheWebViewAndReport, which needs the entryKey305 setting and the
 * "support_reissue" temp flag. Only then can reportTask or reissue find it; otherwise reportTask
 * logs a missing cache and stops. For a cached page, reportTask asks the handler for report JSON
 * and passes it to the page's stopDevice script. Removal parses a "timeStamp" from page JSON and
 * deletes the matching RewardBaseDTO by page name and time stamp.
 */
package com.dz.business.web.reissue

import com.dz.business.base.data.AppSettings
import com.dz.business.base.ui.component.BaseComp
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * 奖励补发和上报管理类，统一管理补发任务与页面对应的 WebView 缓存。
 */
object RewardReissueManager {

    /**
     * Values are weak, so the cache does not keep pages alive; entries whose component was
     * collected are dropped lazily in lookupCachedWebView. The concurrent map lets reissue iterate
     * the keys while lookups remove entries, without a ConcurrentModificationException.
     */
    val webViewCache = ConcurrentHashMap<String, WeakReference<BaseComp>>()

    /**
     * 统一添加奖励任务
     */
    fun addRewardTask(webView: BaseComp, id: Long, payload: String) {
        // A null title means the task has no page to attach to, so nothing is launched.
        val pageTitle = webView.pageTitle?: let {
            LogUtil.logError("RewardReissueManager", "addRewardTask: page title is null, cannot add reward task")
            return
        }
        TaskManager.instance.launchTask {
            RewardReissueHandler.addPage(pageTitle, id, payload)
        }

    }

    /**
     * 统一清理任务
     */
    fun clearAllTasks() {
        LogUtil.logInfo("RewardReissueManager", "clearAllTasks: clearing all reward reissue tasks")
        TaskManager.instance.launchTask {
            RewardReissueHandler.clear()
        }
    }

    /**
     * Despite the name, this only caches the component and links its title to resourceTaskId; the
     * report itself is sent by reportTask.
     */
    fun cacheWebViewAndReport(webView: BaseComp?, trigger: String) {
        if (!AppSettings.instance.entryKey305()) {
            return
        }
        TaskManager.instance.runTask {
            if (webView == null) {
                return@runTask
            }
            // 不支持补发的页面不缓存 WebView
            val supportReissue = webView.getTempData<Boolean>("support_reissue", false)
            if (!supportReissue) {
                return@runTask
            }
            // 缓存关联的WebView 和 对应的 pageTitle，供事后上报使用
            val pageTitle = webView.pageTitle ?: return@runTask
            // A repeated title overwrites the earlier entry, so two pages sharing a title share
            // one slot and the later one wins.
            webViewCache[pageTitle] = WeakReference(webView)
            LogUtil.logDebug(
                "RewardReissueManager",
                "cacheWebViewAndReport: cached webView for page: $pageTitle,  current caches :" +
                        "${webViewCache.keys}"
            )
            // 关联奖励
            RewardReissueHandler.trackPageToResource(
                pageTitle = pageTitle,
                taskId = webView.resourceTaskId,
            )

        }
    }

    /**
     * For example, {"timeStamp":42} leads to removeTask(webView, 42), and a zero or negative value
     * is ignored. Malformed JSON or a missing key throws inside runCatching and is only logged.
     */
    fun removeTaskByJson(webView: BaseComp, json: String) {
        if (!AppSettings.instance.entryKey305()) {
            return
        }
        runCatching {
            val taskId = JSONObject(json).getLong("timeStamp")
            if (taskId > 0) {
                removeTask(webView, taskId)
            }
        }.exceptionOrNull()?.let {
            LogUtil.logError("RewardReissueManager", "removeTaskByJson: failed to remove task by json: $json, message: ${it.message}")
        }
    }

    fun removeTask(webView: BaseComp, id: Long) {
        TaskManager.instance.runTask {
            // The flag and setting are checked again here, so direct callers that bypass
            // removeTaskByJson are gated too.
            val supportReissue = webView.getTempData<Boolean>("support_reissue", false)
            if (!supportReissue || !AppSettings.instance.entryKey305()) {
                LogUtil.logDebug("RewardReissueManager", "removeTask: reissue not supported, skipping removal for taskId: $id")
                return@runTask
            }
            // The title may be null here and is still used as pageName, unlike the cache paths,
            // which skip null titles.
            val pageTitle = webView.pageTitle
            LogUtil.logInfo("RewardReissueManager", "removeTask: removing task with id: $id, pageName:${pageTitle}")
            TaskManager.instance.launchTask {
                RewardReissueTask.ins().remove(
                    RewardBaseDTO().apply {
                        this.pageName = pageTitle
                        this.timeStamp = id
                    }
                )
            }
        }
    }

    fun removeCachedWebView(pageTitle: String?) {
        if (!AppSettings.instance.entryKey305()) {
            return
        }
        if (pageTitle.isNullOrEmpty()) {
            return
        }
        webViewCache.remove(pageTitle)
        LogUtil.logDebug("RewardReissueManager", "removeCachedWebView: removed webView cache for page: $pageTitle, caches: ${webViewCache.keys}")
    }

    /**
     * 触发页面对应任务的上报
     */
    fun reportTask(pageTitle: String?) {
        if (pageTitle.isNullOrEmpty()) {
            return
        }
        val webView = lookupCachedWebView(pageTitle)
        if (webView == null) {
            LogUtil.logError("RewardReissueManager", "reportTask: webView cache missing for page: $pageTitle")
            return
        }
        // 用主动缓存的WebView处理上报
        TaskManager.instance.launchTask {
            // A null or empty result means nothing is pending for this page, so no script runs.
            // The JSON is placed unescaped as the stopDevice argument.
            val reportJson = RewardReissueHandler.autoReportByPage(pageTitle)
            if (reportJson.isNullOrEmpty()) return@launchTask
            webView.evalJs("stopDevice(${reportJson})")
        }
    }

    /** Reports the unconfirmed tasks of every page whose WebView is cached, so each page reissues them. */
    fun reissue() {
        // reportTask may evict stale entries during this loop; the concurrent key set tolerates
        // that.
        webViewCache.keys.forEach { reportTask(it) }
    }

    private fun lookupCachedWebView(pageTitle: String): BaseComp? {
        if (pageTitle.isEmpty()) {
            return null
        }
        val weakReference = webViewCache[pageTitle]
        val webView = weakReference?.get()
        // A cleared reference is removed at once, so later reissue passes skip that title.
        if (webView == null) {
            webViewCache.remove(pageTitle)
        }
        return webView
    }

}
