/*
 * Tracks one welfare page hosted in a WebViewComp through each load, keeping timestamps, a
 * load-state machine, download-byte samples and a white-screen verdict, and reports them as
 * tracking events and as a WelfareMonitorResult sent through WebService. attachWebView must run
 * first: it registers the webClient callbacks and adds this instance to a process-wide listener
 * set. onPageStarted moves the state to WEBVIEW_LOADING and starts the 5 s timeout and speed
 * sampling. onPageFinished moves it to LOADFINISH and either fails the load or arms the
 * no-response timer, while dispatchNetworkSpeed reaches request1301Time to hold
 * STATE_1301_TIMEOUT. finishLoad settles AVAILABLE or UNAVAILABLE, builds the result and schedules
 * a pixel-based white-screen check, and page-visible timers combine both into availability
 * reports. onPageReset clears every per-load field and job before the next load or on destroy.
 */
package com.dz.business.web.monitor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.TrafficStats
import android.net.http.SslError
import android.os.Build
import android.os.Process
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.ui.component.WebViewComp
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.web.WebService
import com.dz.business.base.web.data.WelfareMonitorResult
import com.dz.business.base.welfare.WelfareService
import com.dz.business.track.base.TrackEventBuilder
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.monitor.elapsedBetween
import com.dz.business.web.data.WebKv
import com.dz.business.web.util.WebConfig
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.NetWorkUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import java.io.File

/**
 * 福利页加载监控器
 *
 * 核心职责：
 * 1. 监听 WebViewComp 加载事件（WebViewClient回调）
 * 2. 采集加载指标（耗时、网速、loadState、白屏）
 * 3. 上报加载结果、渲染耗时、页面可用性
 * 4. 错误页交互监控（错误页曝光/点击重试）
 * 5. 无响应、超时监测
 */
class WelfareMonitor(
    private val pageName: String,
    private val scope: CoroutineScope,
    private val contentView: ViewGroup,
    private val callback: WelfareCallback?
) {
    /**
     * Hooks the monitor calls back into its container: onSwitchToX5 from the timeout in STATE_INIT
     * for new users, onSwitchToOnline from the no-response timer, onReload after a local resource
     * error, and onLoadFailed when a load fails before the page was visible; this class never
     * calls onError or isVisible.
     */
    interface WelfareCallback {
        fun onSwitchToX5()
        fun onError(errorType: String, desc: String, url: String)
        fun onReload(tag: String)
        fun onSwitchToOnline()
        fun onLoadFailed()
        /** 页面可见状态，用于断网提示按页面可见性控制 */
        fun isVisible(): Boolean
    }

    // ==================== 字段 ====================
    private val pageNameKeyMap = LinkedHashMap<String, Long>() // 打点计时
    /**
     * Derived once in attachWebView from the WebView's current URL; it stays null if that URL is
     * null and keeps its old value for an unrecognized scheme.
     */
    private var tag: String? = null     // H5来源（online/package/package_file/local）
    /**
     * Cleared by the first onPageReset of any scene and never set back, so only the first load of
     * this instance reports 首次.
     */
    private var firstActive = true      // 首次激活
    /**
     * Overwritten with the scene passed to onPageReset and copied into each WelfareMonitorResult.
     */
    private var scene = "firstLoad"     // 场景

    // 网速采样
    private val speedSamples = mutableListOf<Pair<Long, Long>>()
    /**
     * Kept as a field so that the same lambda instance can later be removed from the companion's
     * set in onPageReset("destroy"); a new lambda would not match the registered one.
     */
    private val timeListener: (Long) -> Unit = { delta ->
        request1301Time(delta)
    }


    private var webViewComp: WebViewComp? = null

    // onPageFinished 已回调标记
    private var webViewFinished = false
    /**
     * Either built by finishLoad or restored from WebKv JSON in onPageStarted, then sent by
     * finishReport; onPageReset drops it.
     */
    private var welfareMonitorResult: WelfareMonitorResult? = null // 当前监测对象
    /**
     * Computed in onPageStarted and sent both in the load result and in the render-time event.
     */
    private var preRendered = false       // 是否预渲染
    /**
     * While true, onPageFinished leaves loadState at STATE_1301_TIMEOUT instead of LOADFINISH, and
     * request1301Time later restores it.
     */
    private var requesting = false        // 1301 是否正在请求 true = 请求中 false = 请求完成
    /**
     * Once true, onPageStarted stops after the saved-result branch, finishLoad skips building a
     * result and onPageVisible returns early; onPageReset sets it to true only for scene
     * "CreateWebview".
     */
    private var reported = false          // 加载结果已上报
    private var renderReported = false    // 页面渲染上报
    /**
     * Always changed through setLoadState so that the copy in the WebViewComp tempData stays equal
     * to it.
     */
    private var loadState = STATE_INIT
    private var noResponseJob: Job? = null  // 加载无响应计时器
    private var timeoutJob: Job? = null     // 超过5s未加载完成
    private var whiteScreenJob: Job? = null // 白屏监测任务
    /**
     * Filled by onReceivedError and cleared by onPageStarted and onPageReset; while it is
     * non-empty, finishLoad ends the load as UNAVAILABLE even when the result is "success".
     */
    private var errorMessage: String? = null
    /**
     * Set only on a failed finishLoad, sent once by reportPageAvailability and then cleared to
     * null.
     */
    private var failReason: String? = null       // 失败原因
    private var h5Result: String? = null     // H5回调结果
    /**
     * Only checked when a timer is about to be created; jobs that are already running are not
     * cancelled by it.
     */
    private var monitoringPaused = false     // 停止超时/无响应监测
    /**
     * Sent with render and availability events, and reset to empty when the page becomes
     * invisible.
     */
    var loadSource = ""            // 本次加载的来源标识

    /**
     * Companion state is shared by every WelfareMonitor in the process, so the last dispatched
     * speed and H5 start time apply to all pages.
     */
    companion object {
        private const val TAG = "WelfareMonitor"

        /**
         * Last value passed to dispatchNetworkSpeed, copied into each result's network field.
         */
        private var networkSpeed = 0L
        /**
         * 0 until the first positive dispatch; finishLoad sends now minus this as h5Duration, or 0
         * when it is unset.
         */
        private var h5StartTime = 0L
        /**
         * Every access goes through synchronized(listeners), because dispatch may run on a
         * different thread from add and remove.
         */
        private val listeners = mutableSetOf<(Long) -> Unit>()

        fun addListener(listener: (Long) -> Unit) {
            synchronized(listeners) {
                listeners.add(listener)
            }
        }

        fun getNetworkSpeed() = networkSpeed

        /**
         * Used in logs, tempData and result fields; any other value yields a text containing the
         * number, for example -1 when reportRenderTime finds no loadState in tempData.
         */
        fun getLoadStateName(state: Int): String {
            return when (state) {
                STATE_INIT -> "初始化"
                STATE_WEBVIEW_LOADING -> "等待WebView加载结束"
                STATE_AVAILABLE -> "加载完成"
                STATE_UNAVAILABLE -> "加载失败"
                STATE_LOADFINISH -> "等待H5回调"
                STATE_READY -> "等待onPageStarted"
                STATE_1301_TIMEOUT -> "等待1301返回结果"
                else -> "未知状态($state)"
            }
        }

        /**
         * 设置H5页面请求开始时间。
         */
        fun setH5StartTime(startTime: Long) {
            h5StartTime = startTime
        }

        fun removeListener(listener: (Long) -> Unit) {
            synchronized(listeners) {
                listeners.remove(listener)
            }
        }

        /**
         * Each listener receives speed as the delta of request1301Time: 0 marks a started request
         * and a positive value is the elapsed ms; a positive value also restarts the process-wide
         * H5 timer, so a dispatch of 350 at time T makes a later finishLoad report h5Duration =
         * finish time - T.
         */
        fun dispatchNetworkSpeed(speed: Long) {
            networkSpeed = speed
            if (speed > 0) {
                // 有结果时记录H5请求开始时间
                setH5StartTime(System.currentTimeMillis())
            }
            // The snapshot is taken under the lock and the listeners are invoked outside it, so a
            // listener that adds or removes itself cannot change the set during the loop.
            val listenersCopy = synchronized(listeners) {
                listeners.toList()
            }

            // 分发给所有监听者
            for (listener in listenersCopy) {
                // Listeners run on the caller's thread, and request1301Time changes the monitor's
                // state from there.
                listener(speed)
            }
        }

        // 初始化
        const val STATE_INIT = 0
        // 等待WebView加载结束
        const val STATE_WEBVIEW_LOADING = 1
        // 加载完成
        const val STATE_AVAILABLE = 2
        // 加载失败
        const val STATE_UNAVAILABLE = 3
        // WebView加载完成，等待H5页面回调
        const val STATE_LOADFINISH = 4
        // 等待 onPageStarted
        const val STATE_READY = 5
        // 等待 1301 返回结果
        const val STATE_1301_TIMEOUT = 6

        /** 白屏检测状态常量 */
        const val WHITE_SCREEN_NONE = 0
        /**
         * Lifecycle of whiteScreenStatus: NONE after a reset, WAITING once a check is scheduled,
         * RUNNING while capturing, then FAIL or PASS; availability timers postpone their report
         * while the status is WAITING or RUNNING.
         */
        const val WHITE_SCREEN_RUNNING = 1
        const val WHITE_SCREEN_FAIL = 2
        const val WHITE_SCREEN_PASS = 3
        const val WHITE_SCREEN_WAITING = 5
        /** 白屏像素比例判定阈值 */
        const val WHITE_SCREEN_PIXEL_RATIO_THRESHOLD = 0.95
    }

    // ==================== WebView 客户端回调 ====================
    private val webClient = object : NBSWebViewClient() {
        // Marks the WebView part of the load as done; the H5 page still has to call finishLoad for
        // the state to settle.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            recordTimestamp("webviewLoadFinished")
            webViewFinished = true
            // With a 1301 request still pending, the state stays STATE_1301_TIMEOUT, and
            // request1301Time switches it to LOADFINISH afterwards because webViewFinished is now
            // true.
            if (!requesting) {
                setLoadState(STATE_LOADFINISH)
            }
            LogUtil.logInfo(TAG, "$pageName, $tag, onPageFinished. errorMessage:$errorMessage, url:$url")
            DzTrackEvents.get().error().type("福利页").message("$pageName, $tag, onPageFinished. errorMessage:$errorMessage, core:${getWebViewCoreName()}, url:$url").track()


            // 有错误信息时直接按失败结束加载
            if (!errorMessage.isNullOrEmpty()) {
                // Both timers are stopped first so neither can fire after finishLoad("failed") has
                // set UNAVAILABLE with errorMessage as failReason.
                timeoutJob?.cancel()
                noResponseJob?.cancel()
                finishLoad("failed")
            } else {
                // The success path adds a traffic sample and arms the no-response timer, which
                // acts only if the H5 page has not called finishLoad by then.
                recordTrafficBytes()
                startNoResponseMonitor()
            }
        }

        // Starts one load attempt: it clears the previous error, may send a saved preload result,
        // and then records the start stamps and starts the timers.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            LogUtil.logInfo(TAG, "$pageName $tag onPageStarted, url:$url")
            DzTrackEvents.get().error().type("福利页").message("$pageName $tag onPageStarted, core:${getWebViewCoreName()}, url:$url").track()

            // 取消无响应计时
            noResponseJob?.cancel()
            // Nulling after the cancel lets startNoResponseMonitor create a fresh job on the next
            // onPageFinished.
            noResponseJob = null
            // 清空错误信息
            errorMessage = null

            // 首页福利：读取预加载保存的结果并上报
            if (pageName == "首页-福利") {
                // A result saved by a preload in finishLoad is sent here once; finishReport with
                // useCache = false ignores and leaves the reported flag, and then empties WebKv so
                // the same JSON is not read again.
                val savedJson = WebKv.welfareMonitorResult
                    .takeIf { it.isNotEmpty() }
                if (savedJson != null) {
                    LogUtil.logDebug(TAG, "onPageStarted load saved data:$savedJson")
                    welfareMonitorResult = JsonUtil.fromJson(savedJson, WelfareMonitorResult::class.java)
                    if (welfareMonitorResult != null) {
                        finishReport("loadFinished", false)
                    }
                }
            }
            // After a report, further page starts, such as redirects, do not reset stamps or
            // restart timers.
            if (reported) return
            webViewFinished = false

            // 记录加载状态、预渲染标志、打点计时
            setLoadState(STATE_WEBVIEW_LOADING)
            // True unless the page is 二级-福利 or pageVisible was already recorded, meaning the load
            // began while the page was not yet visible.
            preRendered = !(pageName == "二级-福利" || pageNameKeyMap.containsKey("pageVisible"))
            // loadStart keeps the first start of this cycle, while webviewLoadStart below is
            // overwritten by every onPageStarted, so webViewPrepare measures from the first start
            // to the latest one.
            if (!pageNameKeyMap.containsKey("loadStart")) {
                pageNameKeyMap["loadStart"] = System.currentTimeMillis()
            }
            recordTimestamp("webviewLoadStart")
            // Both helpers guard against being restarted: sampling restarts its own job and the
            // timeout is skipped when a timeout job is still active.
            startNetworkSpeedSampling()
            startTimeoutMonitor()
        }

        // Only records errorMessage; the failure itself is applied in onPageFinished or
        // finishLoad.
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // The WebResourceError overload exists from API 23, so older devices return without
            // recording anything.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
            val errorCode = error?.errorCode
            val isMainFrame = request?.isForMainFrame == true
            LogUtil.logError(TAG, "$pageName, $tag, onReceivedError url:${request?.url}, statusCode:$errorCode，" +
                    " desc:${error?.description}，isMainFrame:$isMainFrame, network:${NetWorkUtil.isConnected(view?.getContext())}")
            DzTrackEvents.get().error().type("福利页").message(
                "$pageName, $tag, onReceivedError url:${request?.url}, statusCode:$errorCode, desc:${error?.description}, isMainFrame:$isMainFrame, core:${getWebViewCoreName()}"
            ).track()
            // When the setting allows it, errors from subresources and iframes are dropped, and
            // only main-frame errors can fail the load.
            if (!isMainFrame && AppSettings.instance.isSubFrameErrorIgnored()) {
                return
            }

            // 错误总结
            val errorSummary = StringBuilder()
            error?.description?.let { errorSummary.append(it.toString()) }
            // 文件缺失时补充主文件/引用资源信息
            if (error?.description?.contains("FILE_NOT_FOUND") == true) {
                errorSummary.append(". ")
                errorSummary.append(if (isMainFrame) "主文件未找到. " else "引用资源未找到. ")
                request?.url?.let { errorSummary.append(it.toString()) }
            }
            errorMessage = errorSummary.toString()
        }
        // Logs and tracks HTTP status errors only; errorMessage is not touched, so a 4xx or 5xx
        // response alone does not fail the load.
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
            LogUtil.logError(TAG, "$pageName, $tag, onReceivedHttpError. url:${request?.url}, statusCode:${errorResponse?.statusCode}, reason:${errorResponse?.reasonPhrase}, isMainFrame:${request?.isForMainFrame}, network:${NetWorkUtil.isConnected(view?.getContext())}")
            DzTrackEvents.get().error().type("福利页").message("$pageName, $tag, onReceivedHttpError url:${request?.url}, statusCode:${errorResponse?.statusCode}, isMainFrame:${request?.isForMainFrame}, core:${getWebViewCoreName()}").track()

        }

        // Logs the SSL error only, without changing errorMessage or loadState.
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            LogUtil.logError(TAG, "$pageName, $tag, onReceivedSslError. url:${error?.url}, primaryError:${error?.primaryError}, network:${NetWorkUtil.isConnected(view?.getContext())}")
        }

        // Tracks the event and returns whatever the parent client decides.
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            LogUtil.logError(TAG, "$pageName, $tag, onRenderProcessGone. didCrash:$detail")
            DzTrackEvents.get().error().type("福利页").message("$pageName, $tag, onRenderProcessGone.").track()
            return super.onRenderProcessGone(view, detail)
        }
    }

    /**
     * Receives events from the WebViewComp error page; onEvent ignores every event.
     */
    private val actionListener = object : WebViewComp.ActionListener {
        override fun onEvent(name: String) {
        }

        // Used only to debounce onErrorPageShown; retry clicks are not debounced.
        private var lastClickTime = 0L

        override fun onErrorPageShown(scene: String) {
            // 防抖：1秒内不重复上报（错误页打点）
            val now = System.currentTimeMillis()
            // For example, exposures at 0 ms and 600 ms give one event, and a third at 1200 ms is
            // tracked again because 1200 - 0 ≥ 1000.
            if (now - lastClickTime < 1000) return
            lastClickTime = now

            val msg = "$pageName $tag 错误页面曝光. scene:$scene, errorMessage:$errorMessage, h5Result:$h5Result，reuseSwitch:${WebConfig.isReuseEnabled()}, core:${getWebViewCoreName()}, network connected:${NetWorkUtil.isConnected(webViewComp?.getContext())}, loadState:${getLoadStateName(getLoadState())}"
            DzTrackEvents.get().error().type("福利页错误").message(
                msg
            ).track()
            LogUtil.logInfo(TAG, msg)
        }

        // Logs the retry and calls onPageReset("reload"), which clears the stamps, re-adds
        // webClient and restarts the timeout; the WebView itself is not reloaded here.
        override fun onRetryClick() {
            val msg = "$pageName $tag 错误页点击重试. WebView isDestroyed:${webViewComp?.isDestroyed()}, isShown:${webViewComp?.isShown}, errorMessage:$errorMessage, h5Result:$h5Result, reuseSwitch:${WebConfig.isReuseEnabled()}, core:${getWebViewCoreName()}, network connected:${NetWorkUtil.isConnected(webViewComp?.getContext())},loadState:${getLoadStateName(getLoadState())}"
            DzTrackEvents.get().error().type("福利页错误").message(
                msg
            ).track()
            LogUtil.logInfo(TAG, msg)
            // 刷新页面
            onPageReset("reload")
        }
    }

    /**
     * Must be called before the first load: it sets the tag, registers webClient and the action
     * listener, and adds timeListener to the static set until onPageReset("destroy") removes it.
     */
    fun attachWebView(comp: WebViewComp) {
        this.webViewComp = comp
        // 从WebView URL确定H5来源标签
        updateTagFromUrl(comp)
        comp.addClientCallback(webClient)
        comp.addActionListener(actionListener)
        addListener(this.timeListener)
        comp.webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
    }

    // ==================== 公开方法（供容器调用） ====================

    fun getTag(): String? = tag

    fun getLoadState(): Int {
        return loadState
    }

    /**
     * Driven through dispatchNetworkSpeed: delta 0 marks a started 1301 request and anything else
     * ends it; both are ignored once the load is AVAILABLE or UNAVAILABLE.
     */
    private fun request1301Time(delta: Long) {
        if (isFailedState()) {
            return
        }

        if (delta == 0L) {
            // 1301已请求，但还没返回结果
            requesting = true
            setLoadState(STATE_1301_TIMEOUT)
            DzTrackEvents.get().error().type("福利页").message("$pageName $tag 1301请求开始. core:${getWebViewCoreName()}").track()

            WebLoadTracker.recordStage(pageName, "1301Start")
            return
        }
        // The READY branch applies only when no start (delta 0) was seen after resetLoading;
        // otherwise loadState is STATE_1301_TIMEOUT here and the choice depends on
        // webViewFinished.
        requesting = false
        // 按 onPageFinished 是否已回调恢复加载状态
        val restoredState = when {
            webViewFinished -> STATE_LOADFINISH
            loadState == STATE_READY -> STATE_READY
            else -> STATE_WEBVIEW_LOADING
        }
        setLoadState(restoredState)
        DzTrackEvents.get().error().type("福利页").message("$pageName $tag 1301请求结束，耗时${delta}ms. core:${getWebViewCoreName()}").track()

        WebLoadTracker.recordStage(pageName, "1301End")
    }

    /**
     * H5 加载回调结果，触发状态流转到 STATE_AVAILABLE 或 STATE_UNAVAILABLE，并上报加载结果。
     *
     * @param result H5 返回的加载结果（如 "success"）
     * @param msg    H5 返回的详细描述
     * @param failType H5 返回的失败分类名称
     */
    fun finishLoad(result: String, msg: String? = null, failType: String? = null) {
        LogUtil.logInfo(TAG, "$pageName $tag loadFinish result:$result, message:$msg, failureType:$failType")
        h5Result = result
        // Stops sampling and consumes the samples, so the average speed covers roughly
        // onPageStarted to this call; it can be null.
        val speed = computeNetworkSpeed()

        // 触发白屏检测
        if (result == "success") {
            // Success schedules a pixel check 500 ms later; any other result shows the WebViewComp
            // refresh page at once.
            startWhiteScreenSurveyor(500L, "加载完成")
        } else {
            webViewComp?.showRefresh("loadFinish failed! result:$result")
        }
        // 根据 errorMessage 和 result 决定加载状态
        val targetState: Int
        // errorMessage wins over the H5 result: "success" with a recorded error still gives
        // UNAVAILABLE, with failReason = errorMessage.
        if (errorMessage.isNullOrEmpty() && result == "success") {
            targetState = STATE_AVAILABLE
        } else {
            // 提取 failReason（优先级：errorMessage > failType > result）
            failReason = if (!errorMessage.isNullOrEmpty()) {
                errorMessage
            } else if (!failType.isNullOrEmpty()) {
                failType
            } else {
                result
            }
            targetState = STATE_UNAVAILABLE
        }
        setLoadState(targetState)

        // pageCreate 标记为 -1 时不上报（应用已切后台）
        if (!reported && pageNameKeyMap["pageCreate"] != -1L) {
            timeoutJob?.cancel()
            noResponseJob?.cancel()

            pageNameKeyMap["loadFinished"] = System.currentTimeMillis()
            WebLoadTracker.recordStage(pageName, "loadFinished")
            val monitorResult = WelfareMonitorResult()
            monitorResult.pageName = pageName
            monitorResult.tag = tag
            monitorResult.apiPort = webViewComp?.webView?.url
            // elapsedBetween reads pairs of stamps from pageNameKeyMap; render below is forced to
            // 0 when the pair is missing or not positive.
            monitorResult.webView = elapsedBetween(pageNameKeyMap, "pageCreate", "loadStart")
            monitorResult.network = networkSpeed
            monitorResult.duration = elapsedBetween(pageNameKeyMap, "pageCreate", "loadFinished")
            monitorResult.webviewDuration = elapsedBetween(pageNameKeyMap, "webviewLoadFinished", "loadFinished")
            val renderValue = elapsedBetween(pageNameKeyMap, "pageVisible", "loadFinished")
            // render 耗时：pageVisible → loadFinished，非正数时置0
            monitorResult.render = if (renderValue != null && renderValue > 0) renderValue else 0L
            // Read after setLoadState, so it matches targetState.
            monitorResult.result = if (loadState == STATE_AVAILABLE) "加载成功" else "加载失败"
            monitorResult.message = if (!msg.isNullOrEmpty()) msg else errorMessage
            // The result's failReason uses failType, then result, and ignores errorMessage, unlike
            // the failReason field set above.
            monitorResult.failReason = if (!failType.isNullOrEmpty()) failType else result
            monitorResult.isPreRendered = preRendered
            monitorResult.isFirstActive = if (firstActive) "首次" else "非首次"
            monitorResult.scene = scene
            // 细分指标
            monitorResult.webViewPrepare = elapsedBetween(pageNameKeyMap, "loadStart", "webviewLoadStart")
            monitorResult.webViewLoadDuration = elapsedBetween(pageNameKeyMap, "webviewLoadStart", "webviewLoadFinished")
            // Uses the process-wide start set by the last positive dispatch, which may belong to
            // another page's request.
            monitorResult.h5Duration = if (h5StartTime > 0) System.currentTimeMillis() - h5StartTime else 0L
            monitorResult.webViewCore = getWebViewCoreName()
            monitorResult.deviceScore = AppSettings.instance.getDeviceScore()
            monitorResult.avgNetworkSpeed = speed
            monitorResult.loadingStage = getLoadStateName(loadState)
            monitorResult.loadSource = this.loadSource

            this.welfareMonitorResult = monitorResult

            // 结果写入 tempData，供渲染耗时上报读取
            webViewComp?.putTempData("failReason", result)
            webViewComp?.putTempData("message", if (!msg.isNullOrEmpty()) msg else errorMessage)

            // pageVisible 未打点且加载成功 → 预加载，只保存数据不上报
            // 否则立即上报 loadFinished 事件
            if (!pageNameKeyMap.containsKey("pageVisible") && result == "success") {
                monitorResult.pageName = "预加载" + monitorResult.pageName
                LogUtil.logDebug(TAG, "loadFinish 预加载 save:$monitorResult")
                WebKv.welfareMonitorResult = JsonUtil.toJson(monitorResult) ?: ""
            } else {
                LogUtil.logDebug(TAG, "loadFinish report:$monitorResult")
                // finishReport sets reported and detaches webClient; reportRenderTime can run
                // because loadFinished was stamped above.
                finishReport("loadFinished")
                reportRenderTime(false)
                reported = true
            }
        }

        // 本地源 FILE_NOT_FOUND 错误 → 触发本地资源错误处理
        val isLocalFileNotFound = tag == "local" && loadState == STATE_UNAVAILABLE && errorMessage?.contains("FILE_NOT_FOUND") == true
        if (isLocalFileNotFound) {
            reportLocalError("fileNotFound")
        }

        // 预加载失败时通知重试（本地资源错误已单独处理）
        if (result != "success" && !pageNameKeyMap.containsKey("pageVisible") && !isLocalFileNotFound) {
            LogUtil.logInfo(TAG, "$pageName $tag 预加载失败，通知重试. result:$result")
            callback?.onLoadFailed()
        }

    }

    /**
     * The -1 stamp stays until onPageReset clears the map and, for scenes other than destroy,
     * stamps pageCreate again.
     */
    fun onAppBackground() {
        LogUtil.logDebug(TAG, "onAppBackground")
        // 只重置 pageCreate 为 -1，阻断切后台后的加载结果上报
        pageNameKeyMap["pageCreate"] = -1
    }
    /**
     * Scenes used in this class are "reload", "destroy" and "localError"; "CreateWebview" also
     * makes reset leave reported = true, which suppresses the next load's reports.
     */
    fun onPageReset(scene: String) {
        LogUtil.logInfo(TAG, "reset. scene:$scene")
        firstActive = false
        this.scene = scene

        // 页面销毁：上报未完成加载的中断打点
        if (scene == "destroy") {
            // Only the 二级-福利 page reports an early exit, with Duration measured from pageVisible
            // to now, about 0 when pageVisible was never stamped.
            if (pageName == "二级-福利" && !isFailedState(loadState)) {
                LogUtil.logDebug(TAG, "福利二级页未加载完就退出了，上报中断打点.")
                val now = System.currentTimeMillis()
                val visibleTime = pageNameKeyMap["pageVisible"] ?: System.currentTimeMillis()
                val incomplete = DzTrackEvents.get().pageMonitor()
                TrackEventBuilder.put(incomplete, "pageName", pageName)
                TrackEventBuilder.put(incomplete, "Tag", tag)
                TrackEventBuilder.put(incomplete, "ApiPort", webViewComp?.webView?.url)
                TrackEventBuilder.put(incomplete, "Duration", now - visibleTime)
                TrackEventBuilder.put(incomplete, "Result", "加载未完成退出")
                TrackEventBuilder.put(incomplete, "WebViewCore", getWebViewCoreName())
                incomplete.track()
            }
            // Destroy removes this monitor from the static listeners and calls
            // WebLoadTracker.startPage for this page.
            removeListener(timeListener)
            WebLoadTracker.startPage(pageName)
        }

        // 清空打点数据与状态
        pageNameKeyMap.clear()
        welfareMonitorResult = null
        // Any other scene re-enables reporting for the next load.
        reported = scene == "CreateWebview"
        renderReported = false
        errorMessage = null
        requesting = false

        webViewFinished = false

        // 移除 WebView 回调
        webViewComp?.removeClientCallback(webClient)

        // 取消所有计时任务
        timeoutJob?.cancel()
        timeoutJob = null
        noResponseJob?.cancel()
        noResponseJob = null
        whiteScreenJob?.cancel()
        whiteScreenJob = null
        cancelPageAvailableJobs()

        // 重置白屏检测状态
        whiteScreenStatus = WHITE_SCREEN_NONE
        // onPageReset also stops network sampling and drops its samples, so a new load starts with
        // a clean baseline.
        networkSpeedJob?.cancel()
        networkSpeedJob = null
        synchronized(speedSamples) { speedSamples.clear() }

        if (scene != "destroy") {
            // 重新添加 WebView 回调
            webViewComp?.addClientCallback(webClient)
            // 重新记录 pageVisible 和 pageCreate 打点时间
            recordTimestamp("pageVisible")
            recordTimestamp("pageCreate")
            // 重启超时监测
            startTimeoutMonitor()
        }

        // 复用开关打开且销毁时保留加载状态
        if (!(WebConfig.isReuseEnabled() && scene == "destroy")) {
            setLoadState(STATE_INIT)
        }
    }

    /**
     * Ignored for online content; otherwise resets WelfareService (and stops it on first launch),
     * tracks the loss, resets this monitor with scene "localError" and asks the container to
     * reload.
     */
    fun reportLocalError(reason: String) {
        if (tag == "online") return

        LogUtil.logDebug(TAG, "$pageName $tag 出现页面错误 reason:$reason")

        WelfareService.getService()?.reset()
        if (AppSettings.instance.isFirstLaunch()) {
            WelfareService.getService()?.stop()
        }

        DzTrackEvents.get().error().type("福利页错误").message(
            "本地资源丢失：$pageName $tag ${getWebViewCoreName()} $reason," +
                    " autoSwitchToOnline=${AppSettings.instance.isAutoSwitchToOnline()}"
        ).track()

        onPageReset("localError")

        callback?.onReload("localError")

    }

    /**
     * 保存页面截图快照（调试用）
     */
    fun saveSnapshot(bitmap: Bitmap) {
        // Called from detectWhiteScreen only in debug builds; every failure, including I/O, is
        // caught and logged.
        try {
            val context = webViewComp?.getContext() ?: return
            val snapshotDir = File(context.getExternalFilesDir(null), "welfare")
            if (!snapshotDir.exists()) snapshotDir.mkdirs()

            // 缩放截图
            val scale = 0.3f
            // At scale 0.3 a 1080×2400 capture becomes 324×720; coerceAtLeast(1) keeps tiny views
            // from producing a zero size.
            val width = (bitmap.width * scale).toInt()
            val height = (bitmap.height * scale).toInt()
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width.coerceAtLeast(1), height.coerceAtLeast(1), true)

            val snapshotFile = File(snapshotDir, "welfare_snapshot.webp")
            // WEBP_LOSSY exists from API 30, and older versions use the older WEBP constant.
            val format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bitmap.CompressFormat.WEBP_LOSSY
            } else {
                Bitmap.CompressFormat.WEBP
            }
            val success = snapshotFile.outputStream().use { out ->
                scaledBitmap.compress(format, 80, out)
            }
            // compress returning false falls back to a JPEG in the same directory; each call
            // overwrites the same file name.
            if (success) {
                LogUtil.logInfo(TAG, "保存福利页截图成功: ${snapshotFile.absolutePath} size=${scaledBitmap.width}x${scaledBitmap.height}")
            } else {
                // WEBP 不支持时回退 JPEG
                val fallbackFile = File(snapshotDir, "welfare_snapshot.jpg")
                fallbackFile.outputStream().use { out ->
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
                }
                LogUtil.logInfo(TAG, "保存福利页截图成功，WEP不支持，已回退JPEG: ${fallbackFile.absolutePath}")
            }
            // createScaledBitmap may return the source itself, so only a separate scaled copy is
            // recycled; the source is left to the caller.
            if (bitmap != scaledBitmap) scaledBitmap.recycle()
        } catch (e: Exception) {
            LogUtil.logError(TAG, "保存福利页截图失败: ${e.message}")
        }
    }

    /**
     * 刷新重试 → 状态回到等待 onPageStarted。
     */
    fun resetLoading() {
        // Does nothing after the load has settled; otherwise clears the WebView and request flags
        // so the next load starts from READY.
        if (isFailedState()) return
        webViewFinished = false
        requesting = false
        setLoadState(STATE_READY)
    }

    // ==================== 页面可见/可用性检测 ====================

    /**
     * 标记页面是否可见。
     *
     * @param visible 页面是否可见
     * @param time    页面可见的时间戳（毫秒）
     */
    fun onPageVisible(visible: Boolean, time: Long? = null) {
        LogUtil.logInfo(TAG, "$pageName $tag onPageVisible. loadState:${getLoadStateName(loadState)}($loadState)")
        if (visible) {
            cancelPageAvailableJobs()
            // One delayed check per configured value, read as seconds: values 3 and 10 give checks
            // 3 s and 10 s after the page becomes visible, reported as for example "3秒可用".
            for (seconds in BBaseMC.getExcludedIds()) {
                LogUtil.logDebug(TAG, "页面可用检测延迟：${seconds}秒")
                val job = TaskManager.delayTask(scope, seconds * 1000L) {
                    // 白屏检测进行中 → 不执行上报，等待白屏检测完成后触发
                    if (whiteScreenStatus != WHITE_SCREEN_RUNNING && whiteScreenStatus != WHITE_SCREEN_WAITING) {
                        reportPageAvailability("timer", seconds)
                        return@delayTask
                    }
                    // While a white-screen check is pending, the timer only sets this flag, and
                    // the surveyor reports once when the check ends, without the delay value.
                    pageAvailableChecked = true
                    LogUtil.logInfo(TAG, "$pageName $tag 页面可用检测延迟：白屏检测尚未结束，等待白屏检测完成后再检测。whiteScreenStatus=$whiteScreenStatus")
                }
                pageAvailableJobs.add(job)
            }
        } else {
            // Hiding the page cancels pending checks and drops any postponed report.
            cancelPageAvailableJobs()
            pageAvailableChecked = false

            // 来源标识只在页面可见期间有效，不可见时清空
            loadSource = ""
        }
        // 加载失败或正在显示错误页时，页面可见即自动刷新
        if (visible && (loadState == STATE_UNAVAILABLE || (webViewComp?.isShowingError() == true))) {
            LogUtil.logDebug(TAG, "页面可见时显示错误页面，自动刷新")
            onPageReset("reload")
            webViewComp?.reloadUrl()
        }
        // 已加载完成 → 页面可见时重新启动白屏检测
        if (visible && loadState == STATE_AVAILABLE) {
            // A page that already loaded is checked again after the configured white-screen delay each time
            // it becomes visible.
            startWhiteScreenSurveyor(AppSettings.instance.welfareWhiteDetectionDelay, "pageVisible")
        }

        // Everything below records pageVisible and reports only when no load result was sent yet.
        if (reported) return

        // The first visibility stamp of a cycle is kept; a caller-supplied time replaces the
        // current time.
        if (!pageNameKeyMap.containsKey("pageVisible")) {
            // 记录 pageVisible 打点时间
            pageNameKeyMap["pageVisible"] = time ?: System.currentTimeMillis()
        }

        // 加载已结束（成功或失败）时上报
        val shouldReport = (loadState == STATE_UNAVAILABLE && !errorMessage.isNullOrEmpty()) || isFailedState()
        if (!shouldReport) return

        // A preload result still held in memory is sent with render 0 and its pageName without the
        // 预加载 prefix; finishReport also empties WebKv.
        welfareMonitorResult?.render = 0L
        welfareMonitorResult?.pageName = pageName
        finishReport("pageVisible")
        reportRenderTime(false)
    }

    /**
     * WebView 被复用。
     */
    fun onWebViewReused() {
        // A reused WebView skips the load cycle: it is marked AVAILABLE directly and checked for
        // white screen after the configured delay.
        LogUtil.logDebug(TAG, "WebView 被复用")
        setLoadState(STATE_AVAILABLE)
        startWhiteScreenSurveyor(AppSettings.instance.welfareWhiteDetectionDelay, "pageReuse")
    }

    // ==================== TIME_MAP 计时 ====================

    fun recordTimestamp(key: String) {
        // Overwrites any earlier stamp with the same key.
        pageNameKeyMap[key] = System.currentTimeMillis()
        WebLoadTracker.recordStage(pageName, key)
    }

    // ==================== 上报 ====================

    /**
     * 记录网速采样点。
     */
    private fun recordTrafficBytes() {
        // Samples are (bytes received by this app's UID, ms); UNSUPPORTED devices add nothing,
        // which makes computeNetworkSpeed return null.
        if (!AppSettings.instance.isNetworkSpeedEnabled()) return
        val totalBytes = TrafficStats.getUidRxBytes(Process.myUid())
        if (totalBytes == TrafficStats.UNSUPPORTED.toLong()) {
            return
        }
        // Written from the IO sampling coroutine and from WebView callbacks, hence the lock.
        synchronized(speedSamples) {
            speedSamples.add(Pair(totalBytes, System.currentTimeMillis()))
        }
    }

    /**
     * 上报当前监测结果并清空持久化缓存。
     */
    private fun finishReport(scene: String, useCache: Boolean = true) {
        // With useCache the flag both blocks a second report and is set; without it the report
        // ignores and leaves the flag, as for the saved preload result in onPageStarted.
        if (useCache && reported) return
        // A missing result ends the call silently, and WebKv is then left as it is.
        val result = welfareMonitorResult ?: return
        if (useCache) reported = true

        WebService.get()?.reportMonitor(result)

        // 清空持久化缓存，避免重复读取已上报的结果
        WebKv.welfareMonitorResult = ""

        // reported is already true here whenever useCache is, so the cached path detaches
        // webClient and no further callbacks reach this monitor for this load.
        if (useCache && reported) {
            webViewComp?.removeClientCallback(webClient)
        }
    }

    /**
     * Sends one render-time event per reset cycle; useCache = true stamps loadFinished as now,
     * otherwise an existing loadFinished stamp is required.
     */
    fun reportRenderTime(useCache: Boolean = false) {

        // 1. 防重复上报
        if (renderReported) {
            LogUtil.logDebug(TAG, "reportRenderTime has reported, return")
            return
        }
        if (useCache) {
            pageNameKeyMap["loadFinished"] = System.currentTimeMillis()
        } else if (pageNameKeyMap["loadFinished"] == null) {
            // loadFinished 未触发时不能上报 renderTime
            LogUtil.logDebug(TAG, "reportRenderTime LOAD_FINISHED is null, return")
            return
        }

        // 2. 从 WebViewComp tempData 获取 loadState
        var loadResult: String? = null
        // The state comes from tempData written by setLoadState; anything other than AVAILABLE or
        // UNAVAILABLE logs and returns without setting renderReported.
        val loadState = webViewComp?.getTempData("loadState") as Int?
        loadResult = when (loadState) {
            STATE_AVAILABLE -> "感知成功"
            STATE_UNAVAILABLE -> "感知失败"
            else -> {
                LogUtil.logDebug(TAG, "reportRenderTime loadResult is not finish or failed, loadResult:${getLoadStateName(loadState ?: -1)}($loadState), tempData:${webViewComp?.getAllTempData()}， reuseTime:${webViewComp?.getReuseTimes()}")
                return
            }
        }

        // 3. 标记已上报
        renderReported = true

        // 4. 计算 duration（LOAD_FINISHED - PAGE_VISIBLE），负数时置0
        var duration = elapsedBetween(pageNameKeyMap, "pageVisible", "loadFinished")
        // For example, a preload that finished at 1000 ms and became visible at 3000 ms gives
        // -2000, which is reported as 0.
        if (duration == null || duration < 0) duration = 0L

        // 5. 上报渲染耗时事件
        val render = DzTrackEvents.get().pageMonitor()
        TrackEventBuilder.put(render, "pageName", pageName)
        TrackEventBuilder.put(render, "Tag", tag)
        TrackEventBuilder.put(render, "IsPreRendered", preRendered)
        TrackEventBuilder.put(render, "Duration", duration)
        TrackEventBuilder.put(render, "Result", loadResult)
        TrackEventBuilder.put(render, "FailReason", webViewComp?.getTempData("failReason", "") as String?)
        TrackEventBuilder.put(render, "message", webViewComp?.getTempData("message", "") as String?)
        TrackEventBuilder.put(render, "WebViewCore", getWebViewCoreName())
        TrackEventBuilder.put(render, "LoadSource", loadSource)
        render.track()
    }

    // ==================== 无响应/超时计时器 ====================

    /**
     * 加载无响应检测。
     * 按配置时长计时，到时仍在加载中则上报 No Response，并按配置切线上刷新。
     */
    private fun startNoResponseMonitor() {
        // Needs an unpaused monitor, an unfinished load and no active job, so repeated
        // onPageFinished calls keep the first deadline.
        if (monitoringPaused) return
        if (isFailedState(loadState)) return
        if (noResponseJob?.isActive == true) return
        LogUtil.logDebug(TAG, "启动无响应监听器。等待时长:${AppSettings.instance.getTimeoutMs()}ms")
        noResponseJob = TaskManager.delayTask(scope, AppSettings.instance.getTimeoutMs()) {
            LogUtil.logInfo(TAG, "无响应计时器达到时间. loadState:${getLoadStateName(getLoadState())}(${getLoadState()})")
            // Acts only when the load is still in one of the four in-progress states; INIT and
            // finished states are ignored.
            if (isAvailableState()) {
                // H5 加载无响应，埋点并触发切线动作
                DzTrackEvents.get().error().type("福利页错误").message(
                    "$pageName, $tag, No Response. loadState:${getLoadStateName(getLoadState())}(${getLoadState()}). core:${getWebViewCoreName()}, url:${webViewComp?.webView?.url}"
                ).track()
                if (AppSettings.instance.isAutoSwitchToOnline()) {
                    LogUtil.logError(TAG, "$pageName, $tag, H5无响应，自动切线上进行刷新")
                    // Online content is never switched again; other tags ask the container to
                    // switch only when the setting allows it.
                    if (tag != "online") {
                        callback?.onSwitchToOnline()
                    }
                }
            }
        }
    }

    /**
     * 停止或恢复超时/无响应监测。
     */
    fun setMonitoringPaused(paused: Boolean) {
        // Affects only timers started after this call.
        monitoringPaused = paused
    }

    /**
     * 启动超时未加载完结束监听器。
     * 5s 后仍在加载中则上报未加载完；仍为初始状态则切换内核或显示刷新页。
     */
    fun startTimeoutMonitor() {
        // One job at a time: when a timeout is still pending, a new onPageStarted or reset keeps
        // the original 5 s deadline.
        if (monitoringPaused) return
        if (timeoutJob?.isActive == true) return
        timeoutJob = TaskManager.delayTask(scope, 5000L) {
            LogUtil.logInfo(TAG, "5s超时计时器达到时间. loadState:${getLoadStateName(getLoadState())}(${getLoadState()})")

            // In-progress states track a "not finished after 5 s" event; INIT means no
            // onPageStarted yet, which switches core for new users or otherwise shows the refresh
            // page; finished states do nothing.
            if (isAvailableState()) {
                val timeoutEvent = DzTrackEvents.get().pageMonitor()
                TrackEventBuilder.put(timeoutEvent, "pageName", pageName)
                TrackEventBuilder.put(timeoutEvent, "Tag", getTag())
                TrackEventBuilder.put(timeoutEvent, "ApiPort", webViewComp?.webView?.url)
                TrackEventBuilder.put(timeoutEvent, "Result", "加载5s后未加载完")
                TrackEventBuilder.put(timeoutEvent, "WebViewCore", getWebViewCoreName())
                timeoutEvent.track()
            } else if (getLoadState() == STATE_INIT) {
                if (AppSettings.instance.isNewUser()) {
                    LogUtil.logError(TAG, "$pageName, $tag, WebView无响应(STATE_INIT)，尝试切换X5内核")
                    callback?.onSwitchToX5()
                    return@delayTask
                }
                webViewComp?.showRefresh("Timeout")
            }

        }
        LogUtil.logDebug(TAG, "创建超时未加载结束监听器")
    }

    /**
     * The tempData copy is what reportRenderTime reads.
     */
    private fun setLoadState(state: Int) {
        loadState = state
        // 同时写入 webViewComp tempData，供 reportRenderTime 判断 loadResult
        webViewComp?.putTempData("loadState", state)
        // 写入状态名称，供调试查询
        webViewComp?.putTempData("loadStateName", getLoadStateName(state))
        LogUtil.logDebug(TAG, "$pageName $tag loadState changed: ${getLoadStateName(state)}($state)")
    }

    // ==================== 页面可用性检测 ====================
    // available = loadState == STATE_AVAILABLE && whiteScreenStatus == WHITE_SCREEN_PASS
    //
    // 上报场景值：
    //   1. 仍在加载中 → 加载状态名称
    //   2. 加载失败 → "loadFailure"
    //   3. 白屏 → "whiteScreen"
    //   4. available → "available"
    //   5. 其他 → "未知" + 详细信息
    // -----------------------------------------------------------------------

    /** 可用性检测定时任务列表，页面不可见时全部取消 */
    private val pageAvailableJobs = mutableListOf<Job?>()

    /** 可用性检测到时但白屏检测未结束，等待白屏检测完成后上报 */
    private var pageAvailableChecked = false

    /**
     * 取消所有页面可用性检测定时任务并从列表移除。
     */
    private fun cancelPageAvailableJobs() {
        // Cancels both finished and pending jobs; the list is cleared so later cancels do not
        // repeat.
        for (job in pageAvailableJobs) {
            job?.cancel()
        }
        pageAvailableJobs.clear()
    }

    /**
     * 执行 JS 探针（webViewAvailable()），用于确认 WebView JS 上下文是否存活。
     * 探针返回 "2" 时回调 true，否则回调 false；执行异常时不回调。
     */
    fun checkJavaScriptAvailability(completionHandler: ((Boolean) -> Unit)?) {
        // evaluateJavascript must run on the WebView's UI thread, hence Dispatchers.Main; the
        // value is JSON-encoded, so a numeric 2 arrives as "2" while the JS string "2" arrives
        // quoted and gives false.
        scope.launch(Dispatchers.Main) {
            try {
                val view = webViewComp?.webView ?: return@launch
                view.evaluateJavascript("javascript:webViewAvailable()", { value ->
                    completionHandler?.invoke(value == "2")
                })
            } catch (e: Throwable) {
                // JS 执行失败时忽略
            }
        }
    }

    /**
     * 页面可用性检测上报。
     *
     * @return true 页面可用
     */
    private fun reportPageAvailability(trigger: String, delayTime: Int? = null) : Boolean {

        // For example, AVAILABLE with PASS gives "available"; AVAILABLE with FAIL gives
        // "whiteScreen"; INIT is not an in-progress state and so falls to the 未知 branch, as does
        // AVAILABLE while the check status is still NONE.
        val available = loadState == STATE_AVAILABLE && whiteScreenStatus == WHITE_SCREEN_PASS

        val scene = when {
            isAvailableState(loadState) -> getLoadStateName(loadState)
            loadState == STATE_UNAVAILABLE -> "loadFailure"
            whiteScreenStatus == WHITE_SCREEN_FAIL -> "whiteScreen"
            available -> "available"
            else -> "未知：loadState=${getLoadStateName(loadState)}($loadState), whiteScreenStatus=$whiteScreenStatus"
        }

        val event = DzTrackEvents.get().pageMonitor()
        TrackEventBuilder.put(event, "pageName", pageName)
        TrackEventBuilder.put(event, "Tag", tag)
        if (delayTime == null) {
            TrackEventBuilder.put(event, "Result",  if (available) "页面可用" else "页面不可用")
        } else {
            // A delay of 3 with an available page gives Result "3秒可用"; calls from the white-screen
            // path have no delay and use the 页面可用 / 页面不可用 wording.
            TrackEventBuilder.put(event, "Result", delayTime.toString() + if (available) "秒可用" else "秒不可用")
        }
        TrackEventBuilder.put(event, "Scene", scene)
        TrackEventBuilder.put(event, "FailReason", failReason)
        TrackEventBuilder.put(event, "IsFirstActive", if (firstActive) "首次" else "非首次")
        TrackEventBuilder.put(event, "WebViewCore", getWebViewCoreName())
        TrackEventBuilder.put(event, "LoadSource", loadSource)
        event.track()
        LogUtil.logInfo(TAG, "$pageName $tag 页面可用检测完成：available=$available, trigger=$trigger, loadState=${getLoadStateName(loadState)}($loadState), whiteScreenStatus=$whiteScreenStatus, scene=$scene，" +
                " FailReason=$failReason,delayTime=$delayTime")
        // 上报后清空失败原因
        failReason = null

        // The callers in this class discard the returned value.
        return available
    }

    // ==================== 白屏检测 ====================

    /** 是否处于加载过程中的状态 */
    fun isAvailableState(state: Int = loadState): Boolean {
        // The four in-progress states; INIT, AVAILABLE and UNAVAILABLE return false.
        return state == STATE_READY || state == STATE_WEBVIEW_LOADING || state == STATE_1301_TIMEOUT || state == STATE_LOADFINISH
    }

    /** 是否为加载结束状态（成功或失败） */
    fun isFailedState(state: Int = loadState): Boolean {
        // True for either settled state, success or failure.
        return state == STATE_AVAILABLE || state == STATE_UNAVAILABLE
    }

    /** 白屏检测状态 */
    private var whiteScreenStatus: Int = WHITE_SCREEN_NONE
    /** 白屏检测是否已结束 */
    private var whiteScreenFinished = false

    /**
     * 启动白屏检测。
     * 延迟 delayTime ms 后对页面截图并检测白屏。
     *
     * @param delayTime 延迟时间(ms)
     * @param scene 触发场景
     */
    fun startWhiteScreenSurveyor(delayTime: Long, scene: String) {
        LogUtil.logInfo(TAG, "$pageName $tag 白屏监测：scene:$scene delayTime:$delayTime")
        // Only the newest schedule survives; WAITING is set at once so that availability timers
        // firing during the delay postpone their report.
        whiteScreenJob?.cancel()
        whiteScreenStatus = WHITE_SCREEN_WAITING
        whiteScreenJob = scope.launch {
            delay(delayTime)
            whiteScreenFinished = false
            whiteScreenStatus = WHITE_SCREEN_RUNNING
            val snapshot = captureContentView()
            // A zero-sized contentView gives no snapshot and counts as PASS.
            val isWhiteScreen = snapshot != null && detectWhiteScreen(snapshot)
            whiteScreenStatus = if (isWhiteScreen) WHITE_SCREEN_FAIL else WHITE_SCREEN_PASS
            whiteScreenFinished = true
            // 可用性检测在白屏检测期间到时，此时补报
            if (pageAvailableChecked) {
                pageAvailableChecked = false
                reportPageAvailability("whiteScreen")
            }
        }
    }

    /**
     * 将页面内容绘制为位图，尺寸无效时返回 null。
     */
    private fun captureContentView(): Bitmap? {
        // A full ARGB_8888 capture costs 4 bytes per pixel, about 10.4 MB for 1080×2400, and
        // detectWhiteScreen recycles it.
        val width = contentView.width
        val height = contentView.height
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        contentView.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * 按白色像素比例判断是否白屏，检测后回收传入的位图。
     *
     * @param whiteThreshold RGB 各通道都大于此值视为白色像素
     * @param ratioThreshold 白色像素比例大于此值视为白屏
     */
    suspend fun detectWhiteScreen(
        bitmap: Bitmap,
        whiteThreshold: Int = 240,
        ratioThreshold: Double = WHITE_SCREEN_PIXEL_RATIO_THRESHOLD
    ): Boolean {
        // The debug snapshot is saved before the source is recycled below.
        if (LogUtil.isDebug()) {
            saveSnapshot(bitmap)
        }
        LogUtil.logDebug(TAG, "开始检测白屏")
        // At 0.2 a 1080×2400 capture becomes 216×480 = 103,680 pixels, which is enough for a ratio
        // estimate.
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * 0.2f).toInt().coerceAtLeast(1),
            (bitmap.height * 0.2f).toInt().coerceAtLeast(1),
            true
        )
        bitmap.recycle()
        val totalPixels = scaledBitmap.width * scaledBitmap.height
        var whitePixels = 0
        for (x in 0 until scaledBitmap.width) {
            for (y in 0 until scaledBitmap.height) {
                val pixel = scaledBitmap.getPixel(x, y)
                // The pixel is a packed ARGB int: shifts by 16 and 8 give red and green, the low
                // byte blue; alpha is ignored, and each channel must exceed 240.
                if ((pixel shr 16 and 0xff) > whiteThreshold &&
                    (pixel shr 8 and 0xff) > whiteThreshold &&
                    (pixel and 0xff) > whiteThreshold
                ) {
                    whitePixels++
                }
            }
        }
        scaledBitmap.recycle()
        val whiteRatio = whitePixels.toDouble() / totalPixels
        LogUtil.logDebug(TAG, "白屏检测 - 白色像素比例: $whiteRatio, 阈值: $ratioThreshold")
        // The comparison is strict: with 103,680 pixels, 98,496 white (exactly 0.95) passes, while
        // 98,497 counts as white screen.
        return whiteRatio > ratioThreshold
    }

    /**
     * 网速计算所需的最短采样窗口（ms）
     */
    private val sampleWindowMs = 100L

    /**
     * 网速采样最大时长（ms），超过此时长自动停止采样
     */
    private val samplingTimeoutMs = 10000L

    /**
     * 网速采样间隔（ms）
     */
    private val samplingIntervalMs = 200L

    /**
     * 网速采样 Job
     */
    private var networkSpeedJob: Job? = null

    /**
     * 启动网速采样。
     * 每 200ms 记录一次本应用接收字节数，最多采样 10s。
     */
    private fun startNetworkSpeedSampling() {
        // Restarts from a clean list with an immediate baseline sample, then samples every 200 ms
        // on IO until 10 s have passed or computeNetworkSpeed or onPageReset cancels it, giving
        // about 50 samples at most.
        if (!AppSettings.instance.isNetworkSpeedEnabled()) return
        networkSpeedJob?.cancel()
        synchronized(speedSamples) { speedSamples.clear() }
        recordTrafficBytes()
        networkSpeedJob = scope.launch(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            delay(samplingIntervalMs)
            // 每 200ms 采样，最多采到 10s 或 loadFinish 时停止
            while (true) {
                recordTrafficBytes()
                // 检查是否超过最大采样时间
                if (System.currentTimeMillis() - startTime >= samplingTimeoutMs) {
                    LogUtil.logDebug(TAG, "$pageName $tag 网速采样超时自动停止，已采样${speedSamples.size}次")
                    break
                }
                delay(samplingIntervalMs)
            }
        }
        LogUtil.logDebug(TAG, "$pageName $tag 网速采样启动")
    }

    /**
     * 计算网速并清空采样列表。
     * 在 loadFinish 时调用。
     */
    fun computeNetworkSpeed(): Long? {
        // Stops sampling, adds a final sample and consumes the list, so a second call without new
        // sampling returns null.
        networkSpeedJob?.cancel()
        networkSpeedJob = null
        // 不采样，上报 null
        if (!AppSettings.instance.isNetworkSpeedEnabled()) {
            return null
        }
        recordTrafficBytes()
        val samplesCopy: List<Pair<Long, Long>>
        synchronized(speedSamples) {
            samplesCopy = speedSamples.toList()
            speedSamples.clear()
        }
        // Needs at least two samples at least 100 ms apart with growing byte counts; a device
        // where TrafficStats is unsupported never gets past here.
        if (samplesCopy.size < 2) {
            LogUtil.logDebug(TAG, "$pageName $tag 网速采样不足2次(${samplesCopy.size}次)，上报null")
            return null
        }
        val firstBytes = samplesCopy.first().first
        val firstTime = samplesCopy.first().second
        val lastBytes = samplesCopy.last().first
        val lastTime = samplesCopy.last().second
        val timeDiffMs = lastTime - firstTime
        if (timeDiffMs < sampleWindowMs) {
            LogUtil.logDebug(TAG, "$pageName $tag 网速采样窗口过短(${timeDiffMs}ms)，上报null")
            return null
        }
        val totalBytes = lastBytes - firstBytes
        if (totalBytes <= 0) {
            LogUtil.logDebug(TAG, "$pageName $tag 网速采样字节差<=0(${totalBytes}B)，上报null")
            return null
        }
        // Integer KB/s: 512,000 bytes over 2,000 ms gives 512000×1000/2000 = 256,000 B/s, divided
        // by 1024 = 250.
        val speed = totalBytes * 1000L / timeDiffMs / 1024L
        LogUtil.logDebug(TAG, "$pageName $tag 网速采样完成：${totalBytes}B / ${timeDiffMs}ms = ${speed}KB/s，共${samplesCopy.size}次采样")
        return speed
    }

    /**
     * 从 WebView URL 确定 H5 内容来源标签。
     */
    private fun updateTagFromUrl(comp: WebViewComp?) {
        // The order matters: any http or https URL is online before the substring checks, and a
        // file URL under android_asset or welfare/package is matched before the generic file case.
        val url = comp?.webView?.url ?: return
        tag = when {
            url.startsWith("http") -> "online"
            url.contains("android_asset") -> "package"
            url.contains("welfare/package") -> "package_file"
            url.startsWith("file") -> "local"
            else -> tag
        }
        // The tag is reported as "?" when no branch ever set it.
        WebLoadTracker.reportLoad(pageName, tag ?: "?", "Sys")
    }

    /**
     * Fixed value, so every core field in logs and events carries this same name.
     */
    fun getWebViewCoreName(): String = "Sys_WebView"
}
