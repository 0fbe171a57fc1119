/*
 * Runs point-wall tasks that start from an H5 page. handlePointWallClick parses the page's JSON
 * into task data and a PointWallItem, stores the item as currentTask, and sends type 3 (download)
 * or type 4 (wake) to PointWallJumpDetector along with one of three callback classes. The
 * callbacks report open, click and install events to the item's tracking URLs and to the ad-union
 * domain. On return they add up stay time through checkAndNotifyOnReturn, which sends a
 * pointWallStatus message back to the page. currentTask, stayMillis and lastSerialNumber are
 * singleton state that must change together, and reset clears them all and cancels pending
 * detections.
 */
package com.dz.business.web.pointwall

import com.dz.business.base.network.DomainManager
import com.dz.business.base.ui.component.BaseComp
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.JsonUtil
import com.dz.business.web.data.PointWallDataBean
import com.dz.business.web.data.PointWallItem
import com.dz.business.web.data.PointWallTrackInfo
import com.dz.business.web.network.PointWallTrackRequest
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.toast.ToastManager
import com.google.gson.Gson
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * 积分墙任务处理助手
 *
 * 负责积分墙/任务领取的核心业务逻辑，包括：
 * - 解析前端传入的积分墙点击数据
 * - 处理下载/唤端任务的跳转与检测
 * - 任务完成后通知前端
 * - 任务上报
 */
object PointWallHelper {

    private const val TAG = "PointWallHelper"

    /** 当前积分墙跳转的任务类，返回后根据 staySeconds 判定完成 */
    var currentTask: PointWallItem? = null

    /** 任务数据，由前端点击数据解析后赋值 */
    private var pointTaskData: PointWallDataBean? = null

    /** 已点击的下载任务列表 */
    var pendingInstallTasks: MutableList<PointWallItem>? = null

    /** H5 WebView 弱引用 */
    var webviewRef: WeakReference<BaseComp>? = null

    /** 当前任务累计的停留时长（毫秒） */
    var stayMillis = 0L

    /** 上一次任务（唤端/下载安装）的序列号，用于跨任务重置 */
    var lastSerialNumber: String = ""

    /**
     * 从 WebView 返回时检查任务停留时间并通知前端。
     *
     */
    private fun checkAndNotifyOnReturn(thisSessionDuration: Long, comp: BaseComp?) {
        // The page is resolved before any time is added. If there is no live, attached page, this
        // session's duration is dropped and never counted toward stayMillis.
        val webview = resolveWebviewComp(comp)
        if (webview == null) {
            LogUtil.logDebug(TAG, "checkAndNotifyTaskCompleteOnReturn: webviewComp is null, skip")
            return
        }
        val task = currentTask
        if (task == null) {
            LogUtil.logDebug(TAG, "checkAndNotifyTaskCompleteOnReturn: no active task")
            return
        }

        // Time adds up across trips for the same serial. With staySeconds=30, required is 30000. A
        // 12000 ms session gives countDown 18 and not finished. A later 20000 ms session brings
        // the total to 32000, so countDown goes from -2 to 0 and the task is finished. Integer
        // division truncates, so 18500 ms left shows as 18.
        stayMillis += thisSessionDuration
        val required = task.staySeconds * 1000L
        val countDownSeconds = ((required - stayMillis) / 1000).coerceAtLeast(0).toInt()
        val finished = stayMillis >= required

        LogUtil.logInfo(
            TAG,
            "checkAndNotifyTaskCompleteOnReturn: pkg=${task.packageName}, " +
                    "thisSession=${thisSessionDuration}ms, cumulative=${stayMillis}ms, " +
                    "required=${required}ms, finished=$finished"
        )

        // The page is notified before the state is cleared, so it receives status 2 for the task
        // that just finished.
        notifyH5TaskStatus(webview, task, finished, countDownSeconds)

        // Download tasks also leave the pending list. Clearing lastSerialNumber means a later
        // click on the same serial starts again from zero.
        if (finished) {
            if (task.type == 3) {
                removeClkInstallTasks(task)
            }
            currentTask = null
            stayMillis = 0L
            lastSerialNumber = ""
            LogUtil.logInfo(TAG, "checkAndNotifyTaskCompleteOnReturn: task completed and cleared")
        }
    }

    /** 生成埋点上报参数 */
    private fun buildReportParam(item: PointWallItem, taskStatus: Int): PointWallTrackInfo {
        // divisionRatio comes from the shared pointTaskData and falls back to "" when no click has
        // been parsed yet. The final argument is always 0.
        LogUtil.logDebug(TAG, "generateReportParam: pkg=${item.packageName}, taskAward=${pointTaskData?.taskAward}")
        return PointWallTrackInfo(
            item.taskSerialNumber,
            item.serialNumber,
            item.type,
            pointTaskData?.divisionRatio ?: "",
            item.awardCash,
            item.packageName,
            taskStatus,
            item.award,
            0,
        )
    }

    /** 构建积分墙事件上报 URL */
    private fun buildPointWallUrl(id: String): String {
        // For example, eventName "click" becomes the ad-union domain followed by "/p/click".
        return DomainManager.getAdUnionDomain() + "/p/" + id
    }

    /** 获取任务数据实体类 */
    fun getPointTaskData() = pointTaskData

    /**
     * 处理下载任务
     */
    private fun handleDownloadTask(isInstalled: Boolean, item: PointWallItem, comp: BaseComp?) {
        // The list is created lazily on first use. An item is added only if no stored item has the
        // same serialNumber (a null serial is compared as ""), so repeated clicks do not add
        // duplicates.
        if (pendingInstallTasks == null) pendingInstallTasks = mutableListOf()
        val hasClicked = pendingInstallTasks?.any { it.serialNumber == item.serialNumber ?: "" } == true
        if (!hasClicked) {
            pendingInstallTasks?.add(item)
        }
        LogUtil.logInfo(TAG, "handleDownloadTask: packageName=${item.packageName}, isInstalled=$isInstalled, hasClicked=$hasClicked")

        // If the app is not installed, the landing page opens and the callback checks for
        // installation on return. If it is installed, the app's deep link opens and the callback
        // checks stay time, as a wake task does.
        when {
            !isInstalled -> {
                val url = item.appInfo?.landingUrl ?: ""
                PointWallJumpDetector.detectAndOpen(url, DownloadTaskCallback(item, comp))
            }
            else -> {
                val url = item.appInfo?.appDeepLink ?: ""
                PointWallJumpDetector.detectAndOpen(url, DownloadDeepLinkCallback(item, comp))
            }
        }
    }

    /** 处理唤端任务 */
    private fun handleDeepLinkTask(isInstalled: Boolean, item: PointWallItem, comp: BaseComp?) {
        // The caller has already set currentTask and possibly reset stayMillis before this
        // refusal, so those changes remain.
        if (!isInstalled) {
            ToastManager.showTextIfActive("应用未安装，请先安装应用后再做任务")
            return
        }
        val url = item.deepInfo?.deeplink ?: ""
        PointWallJumpDetector.detectAndOpen(url, WakeTaskCallback(item, comp))
    }

    /**
     * 通知前端任务状态变更
     */
    private fun notifyH5TaskStatus(comp: BaseComp, item: PointWallItem, completed: Boolean, countdown: Int) {
        // The page receives {"action":"pointWallStatus","params":{"appInfo":<item>,"status":2 if
        // completed else 1,"countDown":n}}. appInfo is the item serialized by Gson and then
        // re-parsed, so it is nested as an object and not as a string.
        try {
            val params = JSONObject().apply {
                put("appInfo", JSONObject(Gson().toJson(item)))
                put("status", if (completed) 2 else 1)
                put("countDown", countdown)
            }
            val json = JSONObject().apply {
                put("action", "pointWallStatus")
                put("params", params)
            }.toString()
            // org.json escapes "/" as "\/". The replace undoes that before the string goes to the
            // page's nativeCallback. Any exception is only logged, so a failed notification never
            // interrupts the caller.
            comp.callWebViewJsMethod("nativeCallback", json.replace("\\/", "/"))
        } catch (e: Exception) {
            LogUtil.logError(TAG, "notifyH5TaskStatus: ex = $e")
        }
    }

    /**
     * 处理积分墙点击事件
     *
     * @param json  前端传入的 JSON 数据
     * @param comp  触发此事件的 BaseComp
     */
    fun handlePointWallClick(json: String, comp: BaseComp?) {
        // The weak reference is replaced only when a component is given, so an earlier page stays
        // available as a fallback for resolveWebviewComp.
        if (comp != null) {
            webviewRef = WeakReference(comp)
        }
        LogUtil.logDebug(TAG, "pointWallClick: $json")

        try {
            // The root must hold both a taskInfo and an appInfo object. pointTaskData is assigned
            // before appInfo is checked, so a payload with a valid taskInfo but a missing appInfo
            // still replaces the shared task data.
            val root = JSONObject(json)

            val taskInfoJson = root.optJSONObject("taskInfo")
            LogUtil.logDebug(TAG, "pointWallClick: taskInfo = $taskInfoJson")
            if (taskInfoJson == null) {
                LogUtil.logWarn(TAG, "pointWallClick: JSON 解析失败, taskInfo 为 null")
                return
            }
            val taskData = JsonUtil.fromJson(taskInfoJson.toString(), PointWallDataBean::class.java)
            if (taskData == null) {
                LogUtil.logWarn(TAG, "pointWallClick: JSON 解析失败, json=$json")
                return
            }
            pointTaskData = taskData
            LogUtil.logDebug(TAG, "pointWallClick: pointTaskInfo = $pointTaskData")
            val appInfoJson = root.optJSONObject("appInfo")
            if (appInfoJson == null) {
                LogUtil.logWarn(TAG, "pointWallClick: JSON 解析失败, appInfo 为 null")
                return
            }
            val item = JsonUtil.fromJson(appInfoJson.toString(), PointWallItem::class.java)
            if (item == null) {
                LogUtil.logWarn(TAG, "pointWallClick: JSON 解析失败, json=$json")
                ToastManager.showTextIfActive("数据异常，无法完成任务，请重试！")
                return
            }

            LogUtil.logInfo(
                TAG,
                "pointWallClick: ${item.packageName}, taskType=${item.type}," +
                        "staySeconds = ${item.staySeconds}"
            )

            // 设置当前跳转任务数据
            currentTask = item

            // 当任务（serialNumber）发生变化时清空之前保存的数据
            val serialNumber = item.serialNumber ?: ""
            // Clicking the same serial again keeps the accumulated stayMillis, so several trips
            // can add up to staySeconds. A different serial starts the count from zero.
            if (serialNumber != lastSerialNumber) {
                stayMillis = 0L
                lastSerialNumber = serialNumber
            }

            // 检查应用是否安装
            val isInstalled = CommInfoUtil.isAppInstalled(item.packageName ?: "")
            // For any other type, only a warning is logged. currentTask still points at the item,
            // so a later return check could act on it.
            when (item.type) {
                3 -> handleDownloadTask(isInstalled, item, comp)
                4 -> handleDeepLinkTask(isInstalled, item, comp)
                else -> LogUtil.logWarn(TAG, "pointWallClick: 未知 taskType=${item.type}")
            }
        } catch (e: Exception) {
            // Malformed JSON from JSONObject and any exception raised by the task handlers end
            // here and are only logged.
            LogUtil.logErrorWithThrowable(TAG, "pointWallClick error", e)
        }
    }

    /** 移除已完成的下载任务（按 serialNumber 匹配） */
    private fun removeClkInstallTasks(item: PointWallItem) {
        // Every pending entry whose serialNumber matches is removed. If the list was never
        // created, nothing happens.
        pendingInstallTasks?.removeAll {
            it.serialNumber == (item.serialNumber  ?: "")
        }
    }

    /**
     * 上报积分墙事件
     *
     * @param eventName  事件名，同时用于拼接上报地址
     * @param taskInfo   任务信息
     */
    fun reportPointWallEvent(
        eventName: String,
        taskInfo: PointWallTrackInfo?,
        tacticsId: Int,
        tacticName: String,
        shuntId: Int,
        groupName: String
    ) {
        val reportUrl = buildPointWallUrl(eventName)
        LogUtil.logInfo(TAG, "reportPointWallEvent eventName = $eventName")
        // The tactic fields come from the caller. In the callbacks they are read from
        // pointTaskData.userTacticsVo, with defaults of 0 and "".
        PointWallTrackRequest()
            .withTactic(tacticsId, tacticName, shuntId, groupName)
            .withTrackInfo(eventName, taskInfo)
            .setUrl(reportUrl)
            .request()
    }

    /**
     * 第三方上报（用于追踪URL上报）
     */
    private fun reportThirdPartEvent(url: String, eventName: String) {
        LogUtil.logDebug(TAG, "reportThirdPart: eventName=$eventName, length=${url.length}")
        // A blank tracking URL is skipped without a request. Request exceptions are logged and not
        // passed on.
        if (url.isBlank()) return
        try {
            PointWallTrackRequest()
                .setUrl(url)
                .setRequestMethod(0)
                .request()
        } catch (e: Exception) {
            LogUtil.logError(TAG, "reportThirdPart error: eventName=$eventName, msg=${e.message}")
        }
    }

    /**
     * 积分墙回调实现，处理任务完成上报和状态管理
     */
    class DownloadTaskCallback(
        private val item: PointWallItem,
        private val webviewComp: BaseComp?
    ) : PointWallJumpDetector.Callback {
        /**
         * This callback is used for the landing page of an app that is not installed. Opening and
         * early return report nothing. A jumpStayTime of 0 is treated as a confirmed jump, and a
         * non-zero value as the user coming back.
         */
        override fun onOpenReport() {}
        override fun onJumpConfirmed(jumpStayTime: Long) {
            if (jumpStayTime == 0L) {
                // 跳转成功，上报点击
                reportThirdPartEvent(item.trackInfo?.click ?: "", "click")
                // The click is reported with taskStatus 0, while the installed-app paths report 1.
                reportPointWallEvent("click", buildReportParam(item, 0), pointTaskData?.userTacticsVo?.tacticsId ?: 0, pointTaskData?.userTacticsVo?.tacticsName ?: "", pointTaskData?.userTacticsVo?.shuntID ?: 0, pointTaskData?.userTacticsVo?.shuntName ?: "")
            } else {
                // 用户返回，检查安装状态
                val isInstalled = CommInfoUtil.isAppInstalled(item.packageName ?: "")
                LogUtil.logInfo(TAG, "handleDownloadTask(未安装): 返回检查安装，installed=$isInstalled")
                val comp = resolveWebviewComp(webviewComp)
                // After installation, finish_install is reported and the page gets status 1 with
                // countDown set to the full staySeconds, since the stay timer has not started.
                // stayMillis and currentTask are left unchanged. If the app is still not
                // installed, countDown is 0.
                if (isInstalled) {
                    LogUtil.logInfo(TAG, "handleDownloadTask: 上报安装完成 ${item.packageName}")
                    reportThirdPartEvent(item.trackInfo?.installFinish ?: "", "finish_install")
                    reportPointWallEvent("finish_install", buildReportParam(item, 0), pointTaskData?.userTacticsVo?.tacticsId ?: 0, pointTaskData?.userTacticsVo?.tacticsName ?: "", pointTaskData?.userTacticsVo?.shuntID ?: 0, pointTaskData?.userTacticsVo?.shuntName ?: "")
                    if (comp != null) notifyH5TaskStatus(comp, item, false, item.staySeconds)
                    // This clears the pending entry on install, before any stay time is counted.
                    // Later the task is handled through the deep-link path.
                    removeClkInstallTasks(item)
                } else {
                    if (comp != null) notifyH5TaskStatus(comp, item, false, 0)
                }
            }
        }
        override fun onEarlyBack() {}
        override fun onFailed(result: PointWallJumpResult) {
            LogUtil.logWarn(TAG, "handleDownloadTask(未安装): jump failed - ${result.desc}")
        }
    }

    /**
     * This callback is used for a download task whose app is already installed. It reports open
     * and click with taskStatus 1, and on return hands the stay duration to
     * checkAndNotifyOnReturn.
     */
    class DownloadDeepLinkCallback(
        private val item: PointWallItem,
        private val webviewComp: BaseComp?
    ) : PointWallJumpDetector.Callback {
        override fun onOpenReport() {
            // 尝试打开成功，上报 open 事件
            reportThirdPartEvent(item.trackInfo?.open ?: "", "open")
        }
        override fun onJumpConfirmed(jumpStayTime: Long) {
            if (jumpStayTime == 0L) {
                // 跳转成功，上报 click 事件
                LogUtil.logInfo(TAG, "handleDownloadTask: jump confirmed")
                reportThirdPartEvent(item.trackInfo?.click ?: "", "click")
                reportPointWallEvent("click", buildReportParam(item, 1), pointTaskData?.userTacticsVo?.tacticsId ?: 0, pointTaskData?.userTacticsVo?.tacticsName ?: "", pointTaskData?.userTacticsVo?.shuntID ?: 0, pointTaskData?.userTacticsVo?.shuntName ?: "")
            } else {
                // 用户从目标应用返回，检查停留时长并通知前端
                LogUtil.logInfo(TAG, "handleDownloadTask: user returned, stayTime=${jumpStayTime}ms")
                // A non-zero jumpStayTime is treated as the length of this visit and added to
                // stayMillis.
                checkAndNotifyOnReturn(jumpStayTime, webviewComp)
            }
        }
        override fun onFailed(result: PointWallJumpResult) {
            LogUtil.logWarn(TAG, "handleDownloadTask: jump failed - ${result.desc}")
        }
        override fun onEarlyBack() {
            // 用户提前返回，检查并通知前端
            LogUtil.logInfo(TAG, "handleDownloadTask: user onEarlyBack returned")
            // Passing 0 sends the page its current countdown without adding any time, and can only
            // finish the task if the required time was already reached.
            checkAndNotifyOnReturn(0L, webviewComp)
        }
    }

    /**
     * This callback follows the same flow as DownloadDeepLinkCallback for type 4 wake tasks. On
     * completion it does not touch the pending install list.
     */
    private class WakeTaskCallback(
        private val item: PointWallItem,
        private val webviewComp: BaseComp?
    ) : PointWallJumpDetector.Callback {
        override fun onOpenReport() {
            // 尝试打开成功，上报 open 事件
            reportThirdPartEvent(item.trackInfo?.open ?: "", "open")
        }
        override fun onJumpConfirmed(jumpStayTime: Long) {
            if (jumpStayTime == 0L) {
                reportThirdPartEvent(item.trackInfo?.click ?: "", "click")
                reportPointWallEvent("click", buildReportParam(item, 1), pointTaskData?.userTacticsVo?.tacticsId ?: 0, pointTaskData?.userTacticsVo?.tacticsName ?: "", pointTaskData?.userTacticsVo?.shuntID ?: 0, pointTaskData?.userTacticsVo?.shuntName ?: "")
                LogUtil.logInfo(TAG, "handleWakeTask: jump confirmed")
            } else {
                // 用户从目标应用返回，检查停留时长并通知前端
                LogUtil.logInfo(TAG, "handleWakeTask: user returned, stayTime=${jumpStayTime}ms")
                checkAndNotifyOnReturn(jumpStayTime, webviewComp)
            }
        }
        override fun onEarlyBack() {
            // 用户提前返回，检查并通知前端
            LogUtil.logInfo(TAG, "handleWakeTask: user onEarlyBack returned")
            checkAndNotifyOnReturn(0L, webviewComp)
        }
        override fun onFailed(result: PointWallJumpResult) {
            LogUtil.logWarn(TAG, "handleWakeTask: jump failed - ${result.desc}")
        }
    }

    /** 解析WebView：优先使用传入的，否则从弱引用获取，并检查挂载状态 */
    private fun resolveWebviewComp(webviewComp: BaseComp?): BaseComp? {
        // The callback's own component takes priority, and the helper's weak reference is used
        // only when none was given.
        val comp = webviewComp ?: this@PointWallHelper.webviewRef?.get()
        if (comp == null) {
            LogUtil.logError(TAG, "resolveWebviewComp: webviewComp is null")
            return null
        }
        // A component without an originWebView is treated as attached. Only a WebView that exists
        // but is detached is rejected.
        val attached = comp.originWebView?.isAttachedToWindow ?: true
        if (!attached) {
            LogUtil.logDebug(TAG, "resolveWebviewComp: WebView not attached, discard")
            return null
        }
        return comp
    }

    /** 重置所有状态数据 */
    fun reset() {
        // This clears every shared field and cancels outstanding detections, so callbacks from
        // earlier jumps no longer have a page or task to update.
        currentTask = null
        pointTaskData = null
        pendingInstallTasks = null
        webviewRef = null
        stayMillis = 0L
        lastSerialNumber = ""
        PointWallJumpDetector.cancelAll()
        LogUtil.logDebug(TAG, "reset: all state cleared")
    }
}
