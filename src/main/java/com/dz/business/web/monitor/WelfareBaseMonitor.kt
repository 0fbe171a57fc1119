/*
 * Monitors the loading of a welfare web page shown in a WebView and reports timing, outcome,
 * average network speed, white-screen and availability results through tracking events and
 * WebService. The host drives it in lifecycle order: reset when a cycle begins, then
 * onPageStarted, onPageFinished, loadFinish and onPageVisible, which can come before or after
 * loading ends. Stage times go into the shared timestamps map, and elapsedBetween turns them into
 * durations. loadState is mirrored into the WebView's temp data, and reportRenderTime reads it
 * back from there. Several coroutine jobs in scope run alongside (timeout, no-response,
 * white-screen, 3 s visibility check, speed sampling), and reset cancels them all and clears
 * per-load state.
 */
package com.dz.business.web.monitor

import android.graphics.Bitmap
import android.graphics.Color
import android.net.TrafficStats
import android.os.Build
import android.os.Process
import android.view.ViewGroup
import androidx.core.graphics.scale
import com.dz.business.base.data.AppSettings
import com.dz.business.base.ui.component.BaseComp
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.web.WebService
import com.dz.business.base.web.data.WelfareMonitorResult
import com.dz.business.base.welfare.WelfareService
import com.dz.business.track.base.addParam
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.monitor.elapsedBetween
import com.dz.business.web.data.WebKv
import com.dz.business.web.util.WebConfig
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Subclasses supply the WebView component, its core name and the resource release that runs after
 * a forced report and on every reset.
 */
abstract class WelfareBaseMonitor(
    val page: String,
    val scope: CoroutineScope,
    val contentView: ViewGroup,
    val webviewType: String,
    val listener: PageHost?,
) {

    /**
     * Core name copied into every monitor result and tracking event so reports can be split by
     * WebView engine.
     */
    abstract val webViewCore: String
    /**
     * May be null; every use here null-checks it, so view-side steps such as temp data, refresh
     * and reload are simply skipped without a view.
     */
    abstract val webView: BaseComp?
    abstract fun releaseResources()

    /**
     * 加载监测结果
     */
    var monitorResult: WelfareMonitorResult? = null

    /**
     * True once the load result for this cycle has been sent with force; onPageStarted,
     * onPageVisible and loadFinish stop recording when it is set. reset sets it true only for the
     * "CreateWebview" scene.
     */
    var reported = false
    /**
     * Guards reportRenderTime so the page-open duration is tracked at most once between resets.
     */
    var renderTimeReported = false

    //加载状态
    var loadState = WelfareMonitor.STATE_INIT

    //超时未加载结束任务
    private var timeoutJob: Job? = null

    //无响应监测任务
    private var noResponseJob: Job? = null

    // 白屏检测任务
    private var whiteScreenJob: Job? = null

    //加载结果
    var loadResult: String? = null

    //错误信息
    var errorMessage: String? = null

    //停止所有监控
    var monitoringStopped = false

    //加载类型
    var loadType: String? = null

    //是否预加载完成
    var preRendered: Boolean = false

    //是否白屏检测中
    var whiteScreenDetecting = false

    //白屏检测结论
    internal var whiteScreenStatus = WelfareMonitor.WHITE_SCREEN_NONE
    /**
     * Failure cause chosen by loadFinish (errorMessage, then failureType, then result);
     * checkAvailability reports it once and then clears it.
     */
    private var failReason: String? = null
    /**
     * Delayed 3 s availability check started each time the page becomes visible.
     */
    private var visibleCheckJob: Job? = null
    /**
     * Set when the 3 s check fired while white-screen status was still NONE or RUNNING, so the
     * check was deferred; cleared when the page is hidden.
     */
    var pageVisibleCheck = false
    /**
     * Stage name to epoch milliseconds. Keys used here include pageCreate, loadStart,
     * webviewLoadFinished, loadFinished and pageVisible. A pageCreate of -1 marks an
     * app-background period.
     */
    private val timestamps = mutableMapOf<String, Long>()

    //加载来源
    var loadSource = ""

    /**
     * 是否首次加载
     */
    private var firstLoad = true

    //场景
    private var scene = "firstLoad"

    //网速采样列表
    private val speedSamples = mutableListOf<Pair<Long, Long>>()

    //采样窗口最小时长（ms），低于此值视为无效采样
    private val minSampleWindowMs = 100L

    //采样超时（ms）
    private val sampleTimeoutMs = 10000L

    //采样间隔（ms）
    private val sampleIntervalMs = 200L

    /**
     * 监听器 - 用来记录部分渲染时间
     */
    val onTimeListener: (Long) -> Unit = { time: Long ->
        if (loadState < WelfareMonitor.STATE_AVAILABLE) {
            // A time of 0 marks the start of this stage and any other value its end; both are
            // recorded only while the page has not yet reached STATE_AVAILABLE.
            if (time == 0L) {
                WebLoadTracker.recordStage(page, "1301Start")
            } else {
                WebLoadTracker.recordStage(page, "1301End")
            }
        }
    }

    /**
     * Sets pageCreate to -1 instead of removing it because loadFinish checks for exactly -1. From
     * then on it skips building and reporting a result until reset stamps a fresh pageCreate.
     */
    fun onAppBackground() {
        LogUtil.logDebug("WelfareBaseMonitor", "onAppBackground")
        //重置 pageCreate
        timestamps["pageCreate"] = -1L
    }

    /**
     * 基础时间打点
     */
    fun recordTimestamp(key: String) {
        // Overwrites any earlier time for the same key and also forwards the stage to
        // WebLoadTracker.
        timestamps[key] = System.currentTimeMillis()
        WebLoadTracker.recordStage(page, key)
    }

    /**
     * 页面开始加载
     */
    fun onPageStarted(url: String?, favicon: Bitmap?) {
        // Logged and also tracked as an error-channel event so page starts show up alongside load
        // errors.
        LogUtil.logInfo("WelfareBaseMonitor", "$page $loadType onPageStarted, url:$url")
        DzTrackEvents.get().error().setCodeText("福利页")
            .setMessage("$page $loadType onPageStarted, core:$webViewCore, url:$url")
            .track()
        // A new navigation starts, so any no-response timer left from the previous load is
        // dropped.
        noResponseJob?.cancel()
        noResponseJob = null

        // Clears the previous error so onPageFinished judges only errors raised during this load.
        errorMessage = null

        //需要先检测上一次缓存
        if (page == "首页-福利") {
            // A successful preload that was never shown is saved by loadFinish; here it is sent
            // with force=false, which neither marks reported nor releases resources, and report
            // then clears the saved value.
            val cache = WebKv.welfareMonitorResult.takeIf { !it.isNullOrEmpty() }
            cache?.let {
                LogUtil.logDebug("WelfareBaseMonitor", "onPageStarted load saved data:${it}")
                monitorResult = JsonUtil.fromJson(it, WelfareMonitorResult::class.java)
                monitorResult?.let { report("loadFinished", false) }
            }
        }
        // 已上报过则不再重复记录
        if (reported) return
        // Broadcasts a speed of 0 before new sampling begins.
        WelfareMonitor.dispatchNetworkSpeed(0)
        updateLoadState(WelfareMonitor.STATE_WEBVIEW_LOADING)
        WebLoadTracker.recordStage(page, "webviewLoadStart")

        // Source classification is order-sensitive: an http(s) URL gives "online", a file URL
        // under android_asset gives "package" before the generic file check, a path containing
        // welfare/package gives "package_file", any other file: URL gives "local", and anything
        // else, including null, gives "?".
        WebLoadTracker.reportLoad(
            page, when {
                url?.startsWith("http") == true -> "online"
                url?.contains("android_asset") == true -> "package"
                url?.contains("welfare/package") == true -> "package_file"
                url?.startsWith("file") == true -> "local"
                else -> "?"
            }, ""
        )

        // Loading that starts before the page was ever visible counts as pre-rendered, except on
        // the secondary welfare page.
        preRendered = page != "二级-福利" && !timestamps.containsKey("pageVisible")
        // Only the first loadStart of a cycle is kept, so reloads do not shorten the webView
        // duration measured from pageCreate.
        if (!timestamps.containsKey("loadStart")) {
            timestamps["loadStart"] = System.currentTimeMillis()
        }
        // Sampling restarts per start, while the 5 s timeout is not restarted if one is already
        // running.
        startNetworkSpeedSampling()
        startTimeoutMonitor()
    }

    /**
     * 页面加载完成
     */
    fun onPageFinished(url: String?) {
        // Stamped even for failed loads; loadFinish measures webviewDuration from this point.
        timestamps["webviewLoadFinished"] = System.currentTimeMillis()
        WebLoadTracker.recordStage(page, "webviewLoadFinished")
        LogUtil.logInfo("WelfareBaseMonitor", "$page, $loadType, onPageFinished. errorMessage:$errorMessage, url:${url}")
        DzTrackEvents.get().error().setCodeText("福利页")
            .setMessage("$page, $loadType, onPageFinished. core:$webViewCore, errorMessage:$errorMessage, url:${url}")
            .track()
        // An empty errorMessage means the WebView finished cleanly but the page has not yet
        // confirmed loading, so the no-response timer waits for loadFinish. Otherwise the load is
        // closed as failed at once.
        if (errorMessage.isNullOrEmpty()) {
            recordNetworkSpeed()
            startNoResponseMonitor()
        } else {
            // Timers are cancelled first so they cannot fire after the failure is recorded.
            timeoutJob?.cancel()
            noResponseJob?.cancel()
            loadFinish("failed")
        }
    }

    /**
     * 页面可见
     */
    fun onPageVisible(visible: Boolean, time: Long? = null) {
        LogUtil.logInfo("WelfareBaseMonitor", "$page $loadType onPageVisible. loadState:$loadState")
        if (visible) {
            //取消之前的任务
            visibleCheckJob?.cancel()
            // After 3 s of visibility, availability is checked only once white-screen detection
            // has reached a verdict; otherwise the check is flagged as deferred.
            visibleCheckJob = TaskManager.runDelayed(scope, 3000) {
                if (whiteScreenStatus == WelfareMonitor.WHITE_SCREEN_RUNNING || whiteScreenStatus == WelfareMonitor.WHITE_SCREEN_NONE) {
                    pageVisibleCheck = true
                    LogUtil.logInfo("WelfareBaseMonitor", "$page $loadType 页面可用检测延迟：白屏检测尚未结束，等待白屏检测完成后再检测")
                } else checkAvailability("timer")
            }
        } else {
            // Hiding cancels the pending check and clears loadSource so the next show starts with
            // a fresh source.
            visibleCheckJob?.cancel()
            visibleCheckJob = null
            pageVisibleCheck = false
            loadSource = ""
        }
        //如果网页显示了错误页，则自动刷新
        if (loadState == WelfareMonitor.STATE_UNAVAILABLE || webView?.isShowingError == true) {
            LogUtil.logDebug("WelfareBaseMonitor", "页面可见时显示错误页面，自动刷新")
            // Reloads when the last load failed or the view shows its error page, whether the page
            // is being shown or hidden.
            webView?.let { it.reloadUrl() }
        }
        if (loadState == WelfareMonitor.STATE_AVAILABLE) {
            // Each time an available page is shown, white-screen detection runs again after the
            // configured delay.
            startWhiteScreenSurveyor(AppSettings.welfareWhiteDetectionDelay, "pageVisible")
        }
        if (reported) return
        // Only the first visible time in a cycle is kept; callers may pass an earlier time than
        // now.
        if (!timestamps.containsKey("pageVisible")) {
            timestamps["pageVisible"] = time ?: System.currentTimeMillis()
        }
        if ((loadState == WelfareMonitor.STATE_UNAVAILABLE && !errorMessage.isNullOrEmpty()) || loadState == WelfareMonitor.STATE_AVAILABLE || loadState == WelfareMonitor.STATE_UNAVAILABLE) {
            // Load already ended before the page was shown. A successful preload already has its
            // result object from loadFinish, so pageName is reset, dropping the "预加载" prefix, and
            // it is sent with force. The render time reported below clamps to 0.
            monitorResult?.render = 0L
            monitorResult?.pageName = page
            report("pageVisible")
            reportRenderTime()
        }
    }

    /**
     * WebView 被复用时视为已加载完成
     */
    fun onWebViewReused() {
        LogUtil.logDebug("WelfareBaseMonitor", "WebView 被复用")
        // A reused WebView skips loading, so the state jumps straight to available and the next
        // onPageVisible reports and starts white-screen detection.
        updateLoadState(WelfareMonitor.STATE_AVAILABLE)
    }

    /**
     * The state is also written to the view's temp data, which is what reportRenderTime reads.
     */
    private fun updateLoadState(state: Int) {
        loadState = state
        webView?.putTempData("loadState", state)
    }

    /**
     * Final step of a load: decides the state, builds and sends or saves the monitor result once
     * per cycle, and triggers local-error handling or a retry.
     */
    fun loadFinish(result: String, message: String? = null, failureType: String? = null) {
        LogUtil.logInfo("WelfareBaseMonitor", "$page $loadType loadFinish result:${result}, message:${message}，failureType:${failureType}")
        loadResult = result
        // 结束网速采样并计算平均网速
        val netSpeed = calculateNetworkSpeed()
        if (result == "success") {
            // Success starts a white-screen check after 500 ms; any other result shows the view's
            // refresh UI.
            startWhiteScreenSurveyor(500, "加载完成")
        } else {
            webView?.showRefresh("loadFinish failed! result:$result")
        }
        updateLoadState(WelfareMonitor.STATE_AVAILABLE)
        // The state is downgraded when an error message exists even if result is "success". For
        // example, result "failed", no errorMessage and failureType "timeout" give failReason
        // "timeout".
        if (!errorMessage.isNullOrEmpty() || result != "success") {
            updateLoadState(WelfareMonitor.STATE_UNAVAILABLE)
            failReason = when {
                !errorMessage.isNullOrEmpty() -> errorMessage
                !failureType.isNullOrEmpty() -> failureType
                else -> result
            }
        }
        // Builds the result only if nothing was reported yet this cycle and the app was not
        // backgrounded. A missing pageCreate still passes, since null is not -1.
        if (!reported && (timestamps["pageCreate"] != -1L)) {
            timeoutJob?.cancel()
            noResponseJob?.cancel()
            timestamps["loadFinished"] = System.currentTimeMillis()
            WebLoadTracker.recordStage(page, "loadFinished")
            monitorResult = WelfareMonitorResult().apply {
                pageName = page
                tag = loadType
                apiPort = this@WelfareBaseMonitor.webView?.webViewUrl
                webView = elapsedBetween(timestamps, "pageCreate", "loadStart")
                network = WelfareMonitor.getNetworkSpeed()
                duration = elapsedBetween(timestamps, "pageCreate", "loadFinished")
                webviewDuration =
                    elapsedBetween(timestamps, "webviewLoadFinished", "loadFinished")
                // Render is the time from visibility to finish. A null or non-positive value, as
                // when the page became visible after loading ended, is stored as 0.
                render = elapsedBetween(timestamps, "pageVisible", "loadFinished")
                    ?.takeIf { it > 0 } ?: 0L
                this.result = if (loadState == WelfareMonitor.STATE_AVAILABLE) "加载成功" else "加载失败"
                this.message = message.takeIf { !it.isNullOrEmpty() } ?: errorMessage
                // Unlike the class field of the same name, this prefers failureType and otherwise
                // falls back to the raw result string.
                this.failReason = failureType.takeIf { !it.isNullOrEmpty() } ?: result
                isPreRendered = this@WelfareBaseMonitor.preRendered
                isFirstActive = if (firstLoad) "首次" else "非首次"
                this.scene = this@WelfareBaseMonitor.scene
                webViewCore = this@WelfareBaseMonitor.webViewCore
                deviceScore = AppSettings.deviceScore
                avgNetworkSpeed = netSpeed
                loadingStage = WelfareMonitor.getLoadStateName(loadState)
                loadSource = this@WelfareBaseMonitor.loadSource
            }
            // Stored on the view so reportRenderTime can read FailReason and message even after
            // this object's fields change.
            webView?.putTempData("failReason", result)
            webView?.putTempData("message", message.takeIf { !it.isNullOrEmpty() } ?: errorMessage)
            // A successful load that was never visible is saved rather than sent. reported stays
            // false, so onPageVisible or the next onPageStarted of the home welfare page sends it.
            if (!timestamps.containsKey("pageVisible") && result == "success") {
                //预加载完成的结果先保存，下次加载时上报
                monitorResult?.pageName = "预加载" + monitorResult?.pageName
                LogUtil.logDebug("WelfareBaseMonitor", "loadFinish save:${monitorResult}")
                WebKv.welfareMonitorResult = JsonUtil.toJson(monitorResult) ?: ""
            } else {
                LogUtil.logDebug("WelfareBaseMonitor", "loadFinish report:${monitorResult}")
                // Forced report: marks reported and releases resources.
                report("loadFinished")
                reportRenderTime()
                reported = true
            }
        }
        // Missing local files are handled by reportLocalError, which resets this monitor, so the
        // retry below is skipped for them.
        val isLocalError = loadType == "local" && loadState == WelfareMonitor.STATE_UNAVAILABLE &&
                errorMessage?.contains("FILE_NOT_FOUND") == true
        if (isLocalError) {
            reportLocalError("fileNotFound")
        }
        // 预加载失败的情况
        if (result != "success" && !timestamps.containsKey("pageVisible") && !isLocalError) {
            LogUtil.logInfo("WelfareBaseMonitor", "$page $loadType 预加载失败，通知重试. result:$result")
            listener?.retry()
        }
    }

    /**
     * Adds one cumulative received-byte count for this app's uid with its time. Unsupported
     * counters are skipped, and the list is locked because the sampling coroutine runs on
     * Dispatchers.Default.
     */
    private fun recordNetworkSpeed() {
        if (!AppSettings.networkSpeedEnabled) return
        val currentRxBytes = TrafficStats.getUidRxBytes(Process.myUid())
        if (currentRxBytes != TrafficStats.UNSUPPORTED.toLong()) {
            synchronized(speedSamples) { speedSamples.add(currentRxBytes to System.currentTimeMillis()) }
        }
    }

    /**
     * 上报监测结果，force 为 true 时只上报一次
     */
    fun report(scene: String, force: Boolean = true) {
        // Forced calls send once per cycle. Non-forced calls, used for the saved preload result,
        // can send without marking anything.
        if (force && reported) return
        monitorResult?.let {
            if (force) {
                reported = true
            }
            WebService.instance?.reportMonitor(it)
            // After any send the saved preload result is cleared so it is not sent twice.
            WebKv.welfareMonitorResult = ""
        }
        // Resources are released only when a forced call actually sent a result, because the early
        // return above catches repeated forced calls.
        if (force && reported) {
            releaseResources()
        }
    }

    /**
     * 上报页面渲染耗时
     */
    fun reportRenderTime(force: Boolean = false) {
        if (renderTimeReported) {
            LogUtil.logDebug("WelfareBaseMonitor", "reportRenderTime has reported, return")
            return
        }
        // Force stamps loadFinished as now, so the duration runs from visibility to this call.
        if (force) {
            timestamps["loadFinished"] = System.currentTimeMillis()
        } else if (timestamps["loadFinished"] == null) {
            LogUtil.logDebug("WelfareBaseMonitor", "reportRenderTime LOAD_FINISHED is null, return")
            return
        }
        // The state is read from view temp data. If the view is missing or loading has not
        // settled, it returns without marking, so a later call can still report.
        val loadState = webView?.getTempData("loadState") as Int?
        val result = when (loadState) {
            WelfareMonitor.STATE_AVAILABLE -> "感知成功"
            WelfareMonitor.STATE_UNAVAILABLE -> "感知失败"
            else -> {
                LogUtil.logDebug("WelfareBaseMonitor", "reportRenderTime loadResult is not finish or failed, loadResult:$loadState, tempData:${webView?.getAllTempData()}， reuseTime:${webView?.reuseTimes}")
                return
            }
        }
        renderTimeReported = true
        DzTrackEvents.get().pageOpenDuration()
            .apply {
                addParam("pageName", page)
                addParam("Tag", loadType)
                addParam("IsPreRendered", preRendered)
                // Negative or missing durations are reported as 0.
                addParam("Duration", elapsedBetween(timestamps, "pageVisible", "loadFinished")?.takeIf { it > 0 } ?: 0L)
                addParam("Result", result)
                addParam("FailReason", webView?.getTempData("failReason", "") as String?)
                addParam("message", webView?.getTempData("message", "") as String?)
                addParam("WebViewCore", webViewCore)
                addParam("LoadSource", loadSource)
            }.track()
    }

    /**
     * Starts a new cycle for the given scene: ends tracking for the old one, cancels every job and
     * clears per-load data.
     */
    open fun reset(scene: String) {
        LogUtil.logInfo("WelfareBaseMonitor", "reset. scene:${scene}")
        // Any reset makes later results report "非首次".
        firstLoad = false
        this.scene = scene

        when (scene) {
            "destroy" -> {
                //判断福利二级页未加载完的情况
                if (page == "二级-福利" && loadState < WelfareMonitor.STATE_AVAILABLE) {
                    // Leaving the secondary welfare page before it became available is tracked
                    // with the time since pageVisible, or about 0 if it was never visible.
                    LogUtil.logDebug("WelfareBaseMonitor", "福利二级页未加载完就退出了，上报中断打点.")
                    val now = System.currentTimeMillis()
                    val completeTime = now - (timestamps["pageVisible"] ?: System.currentTimeMillis())
                    DzTrackEvents.get().pageOpenDuration()
                        .apply {
                            addParam("pageName", page)
                            addParam("Tag", loadType)
                            addParam("ApiPort", webView?.webViewUrl)
                            addParam("Duration", completeTime)
                            addParam("Result", "加载未完成退出")
                            addParam("WebViewCore", webViewCore)
                        }
                        .track()
                }
                // Destroy also unregisters the render-time listener and opens a new page entry in
                // WebLoadTracker.
                WelfareMonitor.removeListener(onTimeListener)
                WebLoadTracker.startPage(page)
            }
        }

        releaseResources()

        timestamps.clear()
        monitorResult = null
        // Only "CreateWebview" starts the cycle as already reported, which suppresses result
        // reporting until the next reset.
        reported = scene == "CreateWebview"
        renderTimeReported = false
        errorMessage = null

        WelfareMonitor.dispatchNetworkSpeed(0)
        timeoutJob?.cancel()
        timeoutJob = null
        noResponseJob?.cancel()
        noResponseJob = null
        whiteScreenJob?.cancel()
        whiteScreenJob = null
        visibleCheckJob?.cancel()
        visibleCheckJob = null
        whiteScreenStatus = WelfareMonitor.WHITE_SCREEN_NONE

        // Sampling is stopped and its samples dropped, alongside the other jobs above.
        networkSpeedJob?.cancel()
        networkSpeedJob = null
        synchronized(speedSamples) { speedSamples.clear() }
        //destroy 的场景，不需要做这些事
        if (scene != "destroy") {
            // Other scenes treat the page as created and visible now and restart the timeout;
            // pageVisible is stamped first.
            recordTimestamp("pageVisible")
            recordTimestamp("pageCreate")
            startTimeoutMonitor()
        }
        //销毁时仅在未开启预加载时重置加载状态
        if (!WebConfig.isPreloadEnabled() || scene != "destroy") {
            updateLoadState(WelfareMonitor.STATE_INIT)
        }
    }

    /**
     * 上报H5资源丢失
     *
     */
    fun reportLocalError(reason: String) {
        // Online loads have no local resources, so they are ignored.
        if (loadType == "online") return
        LogUtil.logDebug(
            "WelfareBaseMonitor", "$page $loadType 出现页面错误 reason:$reason"
        )
        // The welfare service is reset, and on first launch it is also stopped, before the error
        // is tracked.
        WelfareService.instance()?.reset()
        val appSettings = AppSettings
        if (appSettings.isFirstLaunch()) {
            WelfareService.instance()?.stop()
        }
        DzTrackEvents.get().error().setCodeText("福利页错误")
            .setMessage("本地资源丢失：" + "$page $loadType $webViewCore $reason, autoSwitchToOnline=${appSettings.isHintsShown}")
            .track()
        // Reset runs before the listener is told, so any reload it triggers starts from cleared
        // state.
        reset("localError")
        listener?.onPageError("localError")
    }

    /**
     * 检测页面是否可用  当前页面面对用户时可用。
     *
     * @param scene 检测场景，如 timer(页面显示3s后)
     * @return 页面可用状态
     */
    fun checkAvailability(scene: String): Boolean {
        // Available only when loading succeeded and white-screen detection passed. For example,
        // AVAILABLE with status RUNNING is unavailable and reports the "未知" reason.
        val isAvailable = loadState == WelfareMonitor.STATE_AVAILABLE && whiteScreenStatus == WelfareMonitor.WHITE_SCREEN_PASS
        val reason = when {
            loadState == WelfareMonitor.STATE_WEBVIEW_LOADING -> "loading"
            loadState == WelfareMonitor.STATE_UNAVAILABLE -> "loadFailure"
            whiteScreenStatus == WelfareMonitor.WHITE_SCREEN_FAIL -> "whiteScreen"
            else -> "未知：loadState=$loadState, whiteScreenStatus=$whiteScreenStatus"
        }
        DzTrackEvents.get().pageOpenDuration()
            .apply {
                addParam("pageName", page)
                addParam("Tag", loadType)
                addParam("Result", if (isAvailable) "页面可用" else "页面不可用")
                addParam("Scene", reason)
                addParam("FailReason", failReason)
                addParam("IsFirstActive", if (firstLoad) "首次" else "非首次")
                addParam("WebViewCore", webViewCore)
                addParam("LoadSource", loadSource)
            }
            .track()
        LogUtil.logInfo(
            "WelfareBaseMonitor",
            "$page $loadType 页面可用检测完成：available=$isAvailable, trigger=$scene, loadState=$loadState, whiteScreenStatus=$whiteScreenStatus, scene=$reason， FailReason=${failReason}"
        )
        // failReason is consumed here so it is reported with only one availability check.
        failReason = null
        return isAvailable
    }

    /**
     * 基于缩小后图片的白屏检测函数
     * @param bitmap 待检测的Webview截图
     * @param whiteThreshold 白色阈值(0-255之间，默认240)
     * @param whiteRatioThreshold 白色像素比例阈值(0-1之间)
     * @return 如果是白屏返回true，否则返回false
     */
    internal suspend fun checkWhiteScreen(
        bitmap: Bitmap, whiteThreshold: Int = 240, whiteRatioThreshold: Double = 0.95
    ): Boolean {
        // Snapshots are written only when debug logging is enabled.
        if (LogUtil.isDebugEnabled()) saveSnapshot(bitmap)
        LogUtil.logDebug("WelfareBaseMonitor", "开始检测白屏")
        val reducedBitmap: Bitmap
        // 缩小图片尺寸(保持原始宽高比)
        val scaleFactor = 0.2f
        // Each side is scaled to 20%, so 1080x2340 becomes 216x468, about 4% of the pixels; tiny
        // images keep at least 1 pixel. The caller's bitmap is recycled right after, so it must
        // not be used once this returns.
        reducedBitmap = Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scaleFactor).toInt().coerceAtLeast(1), (bitmap.height * scaleFactor).toInt().coerceAtLeast(1), true
        )
        // 释放原始bitmap
        bitmap.recycle()
        // 计算白色像素数量
        val totalPixels = reducedBitmap.width * reducedBitmap.height
        var whitePixels = 0
        for (x in 0 until reducedBitmap.width) {
            for (y in 0 until reducedBitmap.height) {
                val pixel = reducedBitmap.getPixel(x, y)
                val red = Color.red(pixel)
                val green = Color.green(pixel)
                val blue = Color.blue(pixel)

                // 检查RGB值是否都高于阈值
                if (red > whiteThreshold && green > whiteThreshold && blue > whiteThreshold) {
                    // A pixel counts as white only when all three channels are strictly above the
                    // threshold; with 240 that means 241–255 each. Alpha is ignored.
                    whitePixels++
                }
            }
        }
        // 释放缩小后的bitmap
        reducedBitmap.recycle()

        // 计算白色像素比例
        val whiteRatio = whitePixels.toDouble() / totalPixels
        LogUtil.logDebug("WelfareBaseMonitor", "白屏检测 - 白色像素比例: $whiteRatio, 阈值: $whiteRatioThreshold")

        // The ratio must be strictly greater. For 216x468 = 101088 pixels, 96100 white gives about
        // 0.9507 > 0.95, so the page is white.
        return whiteRatio > whiteRatioThreshold
    }

    /**
     * Writes a 30% copy to the app's external files "welfare" folder, overwriting the previous
     * snapshot. It uses WEBP_LOSSY on API 30+ and the older WEBP format below, falls back to JPEG
     * if compression returns false, and logs any exception.
     */
    private fun saveSnapshot(bitmap: Bitmap) {
        try {
            val webView = webView ?: return
            val activity = webView.activity ?: return
            val snapshotDir = File(activity.getExternalFilesDir(null), "welfare")
            if (!snapshotDir.exists()) {
                snapshotDir.mkdirs()
            }

            val scaleFactor = 0.3f
            val scaledBitmap = bitmap.scale(
                (bitmap.width * scaleFactor).toInt().coerceAtLeast(1),
                (bitmap.height * scaleFactor).toInt().coerceAtLeast(1)
            )
            val webpFile = File(snapshotDir, "welfare_snapshot.webp")
            val compressSuccess = webpFile.outputStream().use { out ->
                val format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Bitmap.CompressFormat.WEBP_LOSSY
                } else {
                    @Suppress("DEPRECATION") Bitmap.CompressFormat.WEBP
                }
                scaledBitmap.compress(format, 80, out)
            }
            if (compressSuccess) {
                LogUtil.logInfo(
                    "WelfareBaseMonitor",
                    "保存福利页截图成功: ${webpFile.absolutePath} size=${scaledBitmap.width}x${scaledBitmap.height}"
                )
            } else {
                val jpgFile = File(snapshotDir, "welfare_snapshot.jpg")
                jpgFile.outputStream().use { out ->
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
                }
                LogUtil.logInfo(
                    "WelfareBaseMonitor", "保存福利页截图成功，WEP不支持，已回退JPEG: ${jpgFile.absolutePath}"
                )
            }
            // Only the scaled copy is recycled here; the original is recycled by checkWhiteScreen
            // after its own scaling.
            if (scaledBitmap != bitmap) scaledBitmap.recycle()
        } catch (e: Exception) {
            LogUtil.logError("WelfareBaseMonitor", "保存福利页截图失败: ${e.message}")
        }
    }

    /**
     * 自动检测 JS 是否可交互
     */
    internal fun checkJavaScriptAvailability(completionHandler: (Boolean) -> Unit) {
        // Returns a JSON string describing the document, or jsAvailable false if reading it throws
        // inside the page.
        val script = """
            (function () {
                try {
                    var payload = {
                        jsAvailable: true,
                        readyState: document.readyState,
                        title: document.title || "",
                        bodyChildren: document.body ? document.body.children.length : 0
                    };
                    return JSON.stringify(payload);
                } catch (e) {
                    return JSON.stringify({ jsAvailable: false });
                }
            })();
        """.trimIndent()

        // Runs on the main dispatcher because WebView calls must happen on the main thread; with
        // no view, the handler gets false at once.
        scope.launch(Dispatchers.Main) {
            val view = webView
            if (view == null) {
                completionHandler(false)
                return@launch
            }
            runCatching {
                // evaluateJavascript hands back the result as a JSON string literal, so the inner
                // quotes arrive escaped (\"). The match includes that backslash. Any exception
                // reports false to completionHandler.
                view.evaluateJavascript(script) { value ->
                    completionHandler(value?.contains("jsAvailable\\\":true") == true)
                }
            }.onFailure { completionHandler(false) }
        }
    }

    //====================================== 网速监测 ====================================
    private var networkSpeedJob: Job? = null

    /**
     * Clears old samples, takes one at once, then samples every 200 ms on Dispatchers.Default. It
     * stops itself at the first sample taken 10 s or more after start, roughly 51 samples in all,
     * unless loadFinish or reset cancels it first.
     */
    fun startNetworkSpeedSampling() {
        if (!AppSettings.networkSpeedEnabled) return
        networkSpeedJob?.cancel()
        synchronized(speedSamples) { speedSamples.clear() }
        recordNetworkSpeed()
        networkSpeedJob = scope.launch(Dispatchers.Default) {
            val samplingStartTime = System.currentTimeMillis()
            delay(sampleIntervalMs)
            while (true) {
                recordNetworkSpeed()
                if (System.currentTimeMillis() - samplingStartTime >= sampleTimeoutMs) {
                    LogUtil.logDebug("WelfareBaseMonitor", "$page $loadType 网速采样超时自动停止，已采样${speedSamples.size}次")
                    break
                }
                delay(sampleIntervalMs)
            }
        }
        LogUtil.logDebug("WelfareBaseMonitor", "$page $loadType 网速采样启动")
    }

    /**
     * Stops sampling, takes a final sample and averages the first and last samples. It returns
     * null when sampling is disabled, fewer than 2 samples exist, the window is under 100 ms or no
     * bytes arrived.
     */
    private fun calculateNetworkSpeed(): Long? {
        networkSpeedJob?.cancel()
        networkSpeedJob = null
        if (!AppSettings.networkSpeedEnabled) return null
        recordNetworkSpeed()
        val samples = synchronized(speedSamples) { speedSamples.toList() }
        synchronized(speedSamples) { speedSamples.clear() }
        // 采样次数太少，不上报
        if (samples.size < 2) {
            LogUtil.logDebug("WelfareBaseMonitor", "$page $loadType 网速采样不足2次(${samples.size}次)，上报null")
            return null
        }
        val firstSample = samples.first()
        val lastSample = samples.last()
        val windowMs = lastSample.second - firstSample.second
        // 采样窗口太短，不上报
        if (windowMs < minSampleWindowMs) {
            LogUtil.logDebug("WelfareBaseMonitor", "$page $loadType 网速采样窗口过短(${windowMs}ms)，上报null")
            return null
        }
        val bytes = lastSample.first - firstSample.first
        if (bytes <= 0) {
            LogUtil.logDebug("WelfareBaseMonitor", "$page $loadType 网速采样字节差<=0(${bytes}B)，上报null")
            return null
        }
        // Integer KB/s. For example, 512000 bytes over 2000 ms gives 512000*1000/2000 = 256000
        // B/s, and /1024 = 250 KB/s, with any fraction truncated.
        val speedKB = bytes * 1000L / windowMs / 1024

        LogUtil.logDebug("WelfareBaseMonitor", "$page $loadType 网速采样完成：${bytes}B / ${windowMs}ms = ${speedKB}KB/s，共${samples.size}次采样")
        return speedKB
    }

    //====================================== 超时任务 ====================================

    /**
     * 监听加载超时未结束
     */
    private fun startTimeoutMonitor() {
        // Skipped once monitoring is stopped and never restarted while a timer is running. After 5
        // s, a load still in progress is tracked as unfinished, a state still at INIT shows the
        // refresh UI, and any other state does nothing.
        if (monitoringStopped) return
        if (timeoutJob?.isActive == true) return

        timeoutJob = TaskManager.runDelayed(scope, 5000) {
            LogUtil.logInfo("WelfareBaseMonitor", "5s超时计时器达到时间. loadState:$loadState")
            if (loadState == WelfareMonitor.STATE_WEBVIEW_LOADING) {
                DzTrackEvents.get().pageOpenDuration()
                    .apply {
                        addParam("pageName", page)
                        addParam("Tag", loadType)
                        addParam("ApiPort", webView?.webViewUrl)
                        addParam("Result", "加载5s后未加载完")
                        addParam("WebViewCore", webViewCore)
                    }
                    .track()
            } else if (loadState == WelfareMonitor.STATE_INIT) {
                webView?.showRefresh("Timeout")
            }
        }
        LogUtil.logDebug("WelfareBaseMonitor", "创建超时未加载结束监听器")
    }

    /**
     * 启动无响应监听
     */
    private fun startNoResponseMonitor() {
        // Only armed while loading is in progress, with a delay in milliseconds taken from
        // AppSettings.dataKey048(). If still loading when it fires, it tracks an error and, when
        // isHintsShown is set and the load is not online, asks the listener to switch to online.
        if (monitoringStopped) return
        if (loadState == WelfareMonitor.STATE_UNAVAILABLE || loadState == WelfareMonitor.STATE_AVAILABLE) {
            return
        } else if (noResponseJob?.isActive == true) return

        LogUtil.logDebug("WelfareBaseMonitor", "启动无响应监听器。等待时长:${AppSettings.dataKey048()}ms")
        noResponseJob = TaskManager.runDelayed(scope, AppSettings.dataKey048().toLong()) {
            LogUtil.logDebug("WelfareBaseMonitor", "无响应计时器达到时间. loadState:${loadState}")
            when (loadState) {
                WelfareMonitor.STATE_WEBVIEW_LOADING -> {
                    DzTrackEvents.get().error().setCodeText("福利页错误")
                        .setMessage("$page, $loadType, No Response. loadState:$loadState. core:$webViewCore, url:${webView?.webViewUrl}")
                        .track()
                    if (AppSettings.isHintsShown) {
                        LogUtil.logError("WelfareBaseMonitor", "$page, $loadType, H5无响应，自动切线上进行刷新")
                        if (loadType != "online") {
                            listener?.switchToOnline()
                        }
                    }
                }
            }
        }
    }

    //====================================== 多种检测 ====================================

    /**
     * 开启白屏监测器
     * @param delayTime 白屏检测开始时间
     * @param scene1 白屏检测应用场景
     */
    private fun startWhiteScreenSurveyor(delayTime: Long, scene1: String) {
        // Any pending surveyor is cancelled, so only the latest trigger's detection runs, using
        // this monitor.
        LogUtil.logInfo("WelfareBaseMonitor", "$page $loadType 白屏监测：scene:${scene1} delayTime:${delayTime}")
        whiteScreenJob?.cancel()
        whiteScreenJob = scope.launch { WhiteScreenSurveyor(delayTime, this@WelfareBaseMonitor, scene1).run() }
    }

    companion object {
        /**
         * Compares URLs while ignoring the preLoad number in both the URL-encoded and raw JSON
         * forms; the key and its digits are both removed. So "…%22preLoad%22%3A1…" equals
         * "…%22preLoad%22%3A0…". Two nulls are equal, and one null is not.
         */
        fun isWelfareUrlEqualIgnorePreload(url1: String?, url2: String?): Boolean {
            if (url1 == url2) return true
            if (url1 == null || url2 == null) return false
            val p1 = Regex("(%22preLoad%22%3A)\\d+")
            val p2 = Regex("(\"preLoad\":)\\d+")
            val regexReplacer = { it: String -> it.replace(p1, "").replace(p2, "") }
            return regexReplacer(url1) == regexReplacer(url2)
        }
    }
}
