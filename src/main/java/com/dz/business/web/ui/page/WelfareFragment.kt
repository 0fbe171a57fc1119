/*
 * Hosts the welfare H5 page in a WebView component and keeps it loaded, recovered and in step with
 * app state. initData creates the optional WelfareMonitor and obtains a WebView, which may come
 * from WelfareWebManager's reuse pool. initView attaches it to contentRoot and calls
 * setWebViewUrl, which either loads a built URL or, for a reused WebView, refreshes the page in
 * place. Load-status events set pageLoadFinished and finish the monitor, and resume and visibility
 * changes then push pageShow parameters to JS. The monitor callbacks and the app-wide event
 * observers rebuild, reload or refresh the WebView, or forward app events to the page's JS
 * methods, all through the shared webViewComp, monitor and pageLoadFinished fields.
 */
package com.dz.business.web.ui.page

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dz.business.base.BBaseMC
import com.dz.business.base.ad.AdMS
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.BBaseKV
import com.dz.business.base.dynamiclayout.ViewNode
import com.dz.business.base.home.HomeME
import com.dz.business.base.livedata.DynamicViewEvent
import com.dz.business.base.main.MainME
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.operation.OperationMS
import com.dz.business.base.personal.PersonalME
import com.dz.business.base.personal.PersonalMS
import com.dz.business.base.splash.SplashME
import com.dz.business.base.splash.SplashMS
import com.dz.business.base.track.PageTracker
import com.dz.business.base.track.PageLoadTrackable
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.ui.component.WebViewComp
import com.dz.business.base.utils.AsyncTaskUtil
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.web.WebME
import com.dz.business.base.web.WebMS
import com.dz.business.base.welfare.OcpcJumpInfo
import com.dz.business.base.welfare.WelfareService
import com.dz.business.base.welfare.WelfareME
import com.dz.business.welfare.WelfareMS
import com.dz.business.base.widget.WidgetME
import com.dz.business.bcommon.utils.PlayingStatisticsMgr
import com.dz.business.track.base.addParam
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.monitor.reportPageTiming
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.business.web.data.ComponentShowBean
import com.dz.business.web.data.WebKv
import com.dz.business.web.data.WelfareDeepLink
import com.dz.business.web.data.WelfareLoadStatus
import com.dz.business.web.databinding.WebWelfareFragmentBinding
import com.dz.business.web.initWebView
import com.dz.business.web.initX5Core
import com.dz.business.web.x5CoreState
import com.dz.business.web.interfaces.WebPageCallback
import com.dz.business.web.manager.WelfarePageManager
import com.dz.business.web.monitor.WelfareBaseMonitor
import com.dz.business.web.monitor.WelfareMonitor
import com.dz.business.web.pointwall.PointWallHelper
import com.dz.business.web.reissue.RewardReissueManager
import com.dz.business.web.util.GoldPushManager
import com.dz.business.web.util.TaskUtils
import com.dz.business.web.util.WebDynamicViewDelegate
import com.dz.business.web.util.WelfareDynamicViewReuseDelegateBase
import com.dz.business.web.util.WelfareRVHelper
import com.dz.business.web.util.WelfareWebManager
import com.dz.business.web.vm.WelfareVM
import com.dz.business.welfare.WelfareMSImpl
import com.dz.business.welfare.WelfareSceneMS
import com.dz.business.welfare.WelfareTabGuide
import com.dz.business.welfare.tab.WelfareBottomBarDotStyleManager
import com.dz.foundation.base.component.splash.SplashStateManager
import com.dz.foundation.base.data.kv.FoundationKV
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.DimenUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.NetWorkUtil
import com.dz.foundation.base.utils.monitor.PerfMonitorManager
import com.dz.foundation.event2.EventBus
import com.dz.foundation.ui.theme.ThemeMode
import com.dz.platform.ad.cache.AdPreloadConfig
import com.dz.platform.common.event.CommonME
import com.dz.platform.pay.paycore.PayCoreME
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.therouter.TheRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppEvents
import java.util.UUID

/**
 * <p>福利-任务页面
 */
@SensorsDataIgnoreTrackAppViewScreen
class WelfareFragment : BaseLazyFragment<WebWelfareFragmentBinding, WelfareVM>(),
    AppLifecycleMonitor.LifecycleCallback, PageLoadTrackable, WebPageCallback {

    /** 是否已触发商城（福利中心独立Fragment）懒初始化 */
    private var wallInitialized = false
    /**
     * Set when a welfare deep link needs login while the splash screen is still showing; the
     * splashShowing observer opens the login page once the splash hides and the page is visible,
     * then clears it.
     */
    private var pendingLoginPage = false
    /**
     * Set true by the load-status handler, by setWebViewUrl's reuse branch and by onResume for
     * reused WebViews, and never set back to false here. It gates pageShow in onResume, the
     * stage_end timing report and the wall lazy init on visibility.
     */
    private var pageLoadFinished: Boolean = false
    /**
     * Random per instance, so onStart can compare it with the companion's lastPausedFragmentId and
     * tell whether a different welfare instance was paused last.
     */
    private val instanceId: String = UUID.randomUUID().toString()
    /**
     * Set by the global-config and refresh-welfare observers when they find no network; the
     * network-state observer clears it and refreshes once state 1 arrives.
     */
    private var needRefreshOnNetwork: Boolean = false  // 福利中心是否需要在有网时刷新

    /**
     * True after the login page was opened for a welfare deep link. A later resume that still
     * finds no logged-in user then drops the link instead of opening login again. deepLinkEvent
     * sets it back to false.
     */
    private var deepLinkPending: Boolean = false
    /**
     * True until the end of the first onResume; it gates the one-time OCPC jump handling and
     * blocks pageShow for a reused WebView on that first resume.
     */
    private var firstResume: Boolean = true
    /**
     * Makes welfareFirstResumeEvent post once; resumeResetEvent clears it so the next onResume
     * posts again.
     */
    private var resumeHandled = false
    /**
     * Set in onSaveInstanceState and cleared by a restore that has a bundle and at the end of
     * onDestroyView; if still true when the view is destroyed, that destruction is tracked as
     * system-initiated.
     */
    private var recreatedBySystem: Boolean = false
    private var hasBeenVisible: Boolean = false
    /**
     * Created only when WebKv.welfareMonitorEnable is on, so it can stay null for the whole
     * lifetime; every use goes through a safe call.
     */
    private var monitor: WelfareMonitor? = null
    /**
     * Cleared again only in the branch where the X5 core has not been downloaded, so that branch
     * lets a later call try again.
     */
    private var switchedToX5: Boolean = false                    // X5 降级标志（防重入）
    /**
     * Milliseconds between the stored landing-page time and the first visibility; computed once,
     * while it is still 0.
     */
    private var timeSinceLanding: Long = 0
    private var dynamicViewDelegate: WebDynamicViewDelegate? = null
    /**
     * Scroll offset read from the page's getWelfareOffset() on pause and written back with
     * setWelfareOffset in onStart; a non-numeric JS result becomes 0.0.
     */
    private var welfareOffset = 0.0
    /**
     * Pending hide of the box-shake image; removed before a new one is posted and in onDestroy, so
     * only one 3-second hide is queued.
     */
    private var hideBoxRunnable: Runnable? = null
    /**
     * Visibility time recorded while the monitor does not exist yet; initData replays it into the
     * new monitor so the visible timing keeps the real moment.
     */
    private var deferredStartTime: Long? = null
    /**
     * Count of white-screen rebuilds. It rises in onError and is reset to 0 only by a successful
     * load status, so failures keep adding up until a load succeeds.
     */
    private var recreateCount = 0
    private var pageTitle: String = ""
    private var pendingMonitorReason: String = ""  // savedInstanceState 恢复时 monitor 尚未创建，缓存 reason 待 initData 应用
    private var takeOverBackPress: Boolean = false
    /**
     * Bounds reloads after load failures while the page is hidden; reset to 0 each time the page
     * becomes visible.
     */
    private var preloadRetryCount: Int = 0
    /**
     * Consumed by the load-status handler: in full-screen mode a successful load scrolls to the
     * top and passes this position to nativeCallback, then clears it.
     */
    internal var pendingShowPosition: String = ""
    /**
     * The current WebView component; it may come from the reuse pool, is replaced by every rebuild
     * and is set to null in onDestroy only when reuse is enabled.
     */
    internal var webViewComp: WebViewComp? = null

    init {
        // Runs at construction, before any lifecycle callback creates or obtains a WebView.
        initWebView()
    }

    /**
     * Held in the companion, so the value is shared by every WelfareFragment instance in the
     * process.
     */
    companion object {
        /** 最后一次 pause 的福利页实例，用于 onStart 判断是否需要恢复滚动位置 */
        private var lastPausedFragmentId: String? = null
    }

    override fun getPageLazyTag(): BaseLazyFragment.PageLazyTag = BaseLazyFragment.PageLazyTag.FRAGMENT_WELFARE

    /** Preload: the web content loads with the page's view, before the tab is opened. */
    fun setPendingPreload(pending: Boolean) {
        // Only a true value disables lazy loading so the content loads with the view; false leaves
        // the lazy-load setting as it was.
        if (pending) setLazyLoadEnabled(false)
    }

    /**
     * Same behaviour as setPendingPreload, under another name.
     */
    fun startPreload(preload: Boolean) = setPendingPreload(preload)

    /**
     * A non-null handler means the WebView is attached. Leaving is then held back (returns false)
     * while the retain dialog decides, and its two callbacks report leave(true) or leave(false).
     * Without a handler, leaving goes ahead at once.
     */
    override fun onPageLeave(isBack: Boolean, leave: (Boolean) -> Unit): Boolean {
        val comp = webViewComp
        if (comp?.handler != null) {
            WebMS.get()?.showRetainDialog(isBack, comp, { leave(true) }, { leave(false) }, 1)
            return false
        }
        LogUtil.debug("WelfareRetainDialog", "onPageLeave webView?.handler == null，不拦截跳转")
        return true
    }

    override fun onPageVisibilityChanged(visible: Boolean) {
        super.onPageVisibilityChanged(visible)
        val sceneDesc = if (mViewModel.isFullScreen()) {
            ""
        } else {
            ""
        }
        if (visible) {
            LogUtil.info("WelfareRVHelper", sceneDesc + "")
            // The visited flag is written only from the tab mode, not from full-screen mode.
            if (!FoundationKV.welfareTabVisited && !mViewModel.isFullScreen()) {
                FoundationKV.welfareTabVisited = true
            }
            WelfarePageManager.onWelfareVisible()
            // visited is read before it is set, so only a visibility that finds it false counts as
            // the first visit.
            val isFirstVisit = !AdPreloadConfig.visited
            AdPreloadConfig.visited = true
            val preloadTypes = AdPreloadConfig.preloadTypes
            val adIdValid = AdPreloadConfig.adIdValid
            LogUtil.info(
                "",
                "WelfareFragment 可见: isFirstVisit=" + isFirstVisit + " preloadTypes=" + preloadTypes + "" + adIdValid +
                    "" + AdPreloadConfig.adId
            )
            // Ad preload runs only with a valid ad id. On the first visit with type 1 it runs
            // after 30 s; on later visits with type 2 it runs at once. Example: a first visit with
            // types [1, 2] takes only the delayed type-1 path, and a later visit with types [1]
            // preloads nothing.
            if (adIdValid) {
                if (isFirstVisit && preloadTypes.contains(1)) {
                    LogUtil.info("", "WelfareFragment type1 触发: 首次访问+包含type1，30s后预加载")
                    TaskManager.delayTask(lifecycleScope, 30000L) {
                        // The delayed task checks visibility again when it runs, so leaving the
                        // tab within 30 s cancels this preload.
                        if (!isFragmentVisible()) {
                            LogUtil.debug("", "WelfareFragment type1 取消: 30s后页面不可见")
                            return@delayTask
                        }
                        LogUtil.info("WelfareFragment", "")
                        AdMS.get()?.let { adMS ->
                            adMS.preloadAd(
                                requireActivity(),
                                AdPreloadConfig.adId,
                                130,
                                adType = AdPreloadConfig.adType,
                                screenWidth = BBaseMC.screenWidth,
                                screenHeight = BBaseMC.screenHeight,
                                screenWidthDp = DimenUtil.px2dp(BBaseMC.screenWidth),
                                screenHeightDp = DimenUtil.px2dp(BBaseMC.screenHeight),
                                configId = AdPreloadConfig.adConfigId,
                                fromType = "4",
                                userTactics = AdPreloadConfig.userTactics
                            )
                        }
                    }
                } else if (!isFirstVisit && preloadTypes.contains(2)) {
                    LogUtil.info("", "")
                    AdMS.get()?.let { adMS ->
                        adMS.preloadAd(
                            requireActivity(),
                            AdPreloadConfig.adId,
                            130,
                            adType = AdPreloadConfig.adType,
                            screenWidth = BBaseMC.screenWidth,
                            screenHeight = BBaseMC.screenHeight,
                            screenWidthDp = DimenUtil.px2dp(BBaseMC.screenWidth),
                            screenHeightDp = DimenUtil.px2dp(BBaseMC.screenHeight),
                            configId = AdPreloadConfig.adConfigId,
                            fromType = "4",
                            userTactics = AdPreloadConfig.userTactics
                        )
                    }
                } else {
                    LogUtil.debug("", "WelfareFragment 无预加载: isFirstVisit=" + isFirstVisit + " preloadTypes=" + preloadTypes + "")
                }
            } else {
                LogUtil.debug("", "WelfareFragment 跳过预加载: adIdValid=false")
            }
            BBaseKV.isWelfareVisible = true
            WelfareBottomBarDotStyleManager.updateStyle(null)
            WelfareTabGuide.onTabVisible()
            // A fresh visibility starts the preload retry budget again and turns off the view
            // model's preload mode.
            preloadRetryCount = 0
            hasBeenVisible = true
            mViewModel.preLoadEnabled = false
            // Computed once per instance, and skipped when a restore has already cached a reason.
            // Example: landing 2000 ms ago with a threshold of 5000 ms tags the load source; with
            // a threshold of 0 nothing is tagged.
            if (pendingMonitorReason.isEmpty() && timeSinceLanding == 0L && FoundationKV.landingPageTime > 0L) {
                timeSinceLanding = System.currentTimeMillis() - FoundationKV.landingPageTime
                LogUtil.debug(
                    "WelfareFragment",
                    "首次进入福利页，距落地页时间 timeSinceLandingPage=" + timeSinceLanding + " ms， monitor is null=" + (monitor == null)
                )
                if (BBaseKV.coldStartEnterThreshold > 0L && timeSinceLanding < BBaseKV.coldStartEnterThreshold) {
                    val mon = monitor
                    // The monitor may not exist yet at this point, so the reason is cached in
                    // pendingMonitorReason for initData to apply.
                    if (mon != null) {
                        mon.loadSource = "冷启后立即进入"
                    } else {
                        pendingMonitorReason = "冷启后立即进入"
                    }
                }
            }
            // In mode 0 visibility is reported here; modes 1 and 2 report it from onResume
            // instead. Without a monitor the time is stored for initData.
            if (BBaseKV.welfareMonitorMode == 0) {
                val mon = monitor
                if (mon != null) {
                    mon.onPageVisible(true)
                } else {
                    deferredStartTime = System.currentTimeMillis()
                }
            }
            OperationMS.get()?.onWelfareShow()
            DzTrackEvents.get().hivePv().action("page_view")
                .omap(OmapNode().apply {
                    rgts = BBaseKV.rgts
                    nowChTime = BBaseKV.nowChTime
                    is_login = if (CommInfoUtil.isLogin()) 1 else 0
                    pageName = ""
                })
                .qmap(QmapNode().apply { eventType = "page_view" })
                .track()
            // stage_start is recorded on every visibility in tab mode. When the page has already
            // loaded, the stage ends, is reported and finishes at once.
            if (!mViewModel.isFullScreen()) {
                val startMonitor = PerfMonitorManager.get("")
                startMonitor.recordStage("stage_start")
                if (pageLoadFinished) {
                    startMonitor.recordStage("stage_end")
                    startMonitor.reportPageTiming()
                    startMonitor.finish()
                }
            }
            webViewComp?.let { comp ->
                WebMS.get()?.onWelfareVisible(comp)
            }
            // Each visibility checks the WebView again; an unusable one is rebuilt, and the wall
            // flag is cleared so the new page triggers the wall lazy init again.
            webViewComp?.let { comp ->
                WelfareWebManager.checkAvailable(comp) { available ->
                    if (!available) {
                        LogUtil.warn("WelfareWebManager", "${pageLabel()} WebView可用性检测不可用，重新创建")
                        wallInitialized = false
                        recreateWebView()
                    }
                }
            }
            // The wall lazy init waits for a finished load; a visibility before that does not
            // trigger it from here.
            if (pageLoadFinished) {
                triggerWallLazyInit()
            }
        } else {
            LogUtil.info("WelfareRVHelper", sceneDesc + "")
            BBaseKV.isWelfareVisible = false
            // On hide the box image goes away and JS gets viewDidDisappear with enterBackground
            // false, which tells this case apart from onBackground's true.
            mViewBinding.boxShakeIv.visibility = View.GONE
            val params = mutableMapOf("enterBackground" to false)
            webViewComp?.let {
                TaskUtils.callJsWithMap(it, "viewDidDisappear", params)
            }
            monitor?.onPageVisible(false)
            OperationMS.get()?.onWelfareHide()
        }
    }

    /**
     * Launched on the main dispatcher through lifecycleScope, so the WeChat result reaches the
     * WebView on the main thread.
     */
    private fun callBackForJsWeChat(result: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            webViewComp?.let { TaskUtils.weChatCallback(result, it) }
        }
    }

    /**
     * The flag key is written only when a flag is given, so callers that pass none send
     * JumpTheater alone.
     */
    private fun trackHandleRedirect(jumpTheater: String, flag: Boolean? = null) {
        val json = JSONObject()
        json.put("JumpTheater", jumpTheater)
        if (flag != null) {
            json.put("", flag)
        }
        PageTracker.trackEvent("TFHandleRedirect", json)
    }

    private fun createWebViewComp(context: Context): WebViewComp {
        LogUtil.debug("WelfareWebManager", pageLabel() + " createWebViewComp")
        val comp = WelfareWebManager.obtainWebView(context)
        // 复用的 WebView 需清理上一个页面留下的回调和临时数据
        if (comp.reuseTimes > 0) {
            // A WebView that comes back from the pool keeps the previous page's listeners, client
            // callbacks and dynamicViewInit data, so they are removed before new ones are set.
            comp.clearActionListeners()
            comp.clearClientCallbacks()
            comp.removeTempData("dynamicViewInit")
        }
        // This tag is what onResume and the DynamicViewEvent observer search contentRoot for to
        // decide whether a WebView is present.
        comp.tag = "WelfareWebView"
        comp.visibility = View.VISIBLE
        comp.setShowLoadingBar(false)
        comp.setWebTitleListener { title ->
            pageTitle = title
        }
        // Every page-finished callback hands this component and fragment to
        // WelfareLoadFinishAction.
        comp.setOnPageFinished {
            LogUtil.info("WelfareWebManager", "${pageLabel()} onPageFinished, reuseTimes=${comp.reuseTimes}")
            WelfareLoadFinishAction(comp, this).invoke()
        }
        // Attaches the monitor and binds the dynamic-view delegate to each new or reused
        // component; both may be null.
        monitor?.attachWebView(comp)
        dynamicViewDelegate?.bindData(pageLabel(), comp)
        return comp
    }

    /**
     * The callback object turns the monitor's decisions (white screen, failed load, reload, switch
     * to online or to X5) into actions on this fragment. It reads the current webViewComp each
     * time instead of keeping its own copy.
     */
    private fun createMonitor(): WelfareMonitor {
        val callback = object : WelfareMonitor.WelfareCallback {
            override fun onError(triggerScene: String, reason: String, url: String) {
                // Counts up before any other check. Example: with WebKv.welfarePageRetryCount at
                // 2, the first two errors rebuild the WebView and the third only sends the
                // white-screen alarm. Only a successful load resets the count.
                recreateCount += 1
                val count = recreateCount
                LogUtil.info(
                    "WelfareMonitor",
                    "" + count + "" + WebKv.welfarePageRetryCount +
                        ", triggerScene=" + triggerScene + ", reason=" + reason + ", url=" + url
                )
                if (recreateCount > WebKv.welfarePageRetryCount) {
                    DzTrackEvents.get().welfareAlarm()
                        .addParam("Type", "whiteScreen")
                        .addParam("RecreateCount", recreateCount)
                        .addParam("pageName", pageLabel())
                        .addParam("ReportScene", triggerScene)
                        .addParam("message", reason)
                        .addParam("", url)
                        .track()
                    return
                }
                DzTrackEvents.get().error().type("")
                    .message(
                        pageLabel() + " 发生白屏重试 Trigger:" + triggerScene + ".Retry:" + recreateCount +
                            ". Reason:" + reason + ". Url:" + url
                    ).track()
                // Without a context the rebuild stops here, but the count above has already gone
                // up.
                val context = context ?: return
                // The same steps as recreateWebView: clear contentRoot, reset the monitor, clear
                // the manager cache, create and attach a new component, then load the URL.
                mViewBinding.contentRoot.visibility = View.VISIBLE
                mViewBinding.contentRoot.removeAllViews()
                monitor?.onPageReset("")
                WelfareWebManager.clearCache()
                val comp = createWebViewComp(context)
                monitor?.attachWebView(comp)
                webViewComp = comp
                mViewBinding.contentRoot.addView(comp, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT))
                // With force-online on, fallbackFirst is set before setWebViewUrl so the reload
                // runs with it. A second tracking event is sent unless the monitor already reports
                // the online tag.
                if (BBaseKV.forceOnlineEnabled) {
                    mViewModel.fallbackFirst = true
                    if (monitor?.getTag() != "online") {
                        DzTrackEvents.get().error().type("")
                            .message(
                                pageLabel() + ' ' + monitor?.getTag() +
                                    " forceOnline. Reason: WhiteScreen " + reason + ".Url:" + url
                            ).track()
                    }
                }
                setWebViewUrl()
            }

            override fun onLoadFailed() {
                val maxRetry = BBaseKV.welfarePreloadMaxRetry
                // Retries happen only while the page is hidden, as during a preload, and only when
                // a maximum is configured. Example: with maxRetry 2, the first two failures reload
                // and the third stops; becoming visible resets the count.
                if (maxRetry > 0 && !isFragmentVisible()) {
                    if (preloadRetryCount >= maxRetry) {
                        LogUtil.info("welfare_accelerate", pageLabel() + " 预加载失败，已达最大重试次数 " + maxRetry + "")
                        return
                    }
                    preloadRetryCount += 1
                    LogUtil.info(
                        "welfare_accelerate",
                        pageLabel() + "" + preloadRetryCount + " 次重试（最大 " + maxRetry + ""
                    )
                    DzTrackEvents.get().error().type("")
                        .message(pageLabel() + " preload retry " + preloadRetryCount + "/" + maxRetry).track()
                    webViewComp?.reloadUrl()
                }
            }

            override fun onReload(scene: String) {
                // A forced-online fallback happens only for the localError scene. setWebViewUrl
                // runs in every case, and for a reused WebView it refreshes in place instead of
                // loading.
                if (scene == "localError" && BBaseKV.forceOnlineEnabled) {
                    mViewModel.fallbackFirst = true
                    if (monitor?.getTag() != "online") {
                        DzTrackEvents.get().error().type("")
                            .message(
                                pageLabel() + ' ' + monitor?.getTag() +
                                    " forceOnline. Reason: local error.Url:" + webViewComp?.getWebView()?.url
                            ).track()
                    }
                }
                setWebViewUrl()
            }

            override fun onSwitchToOnline() {
                mViewModel.fallbackFirst = true
                if (monitor?.getTag() != "online") {
                    DzTrackEvents.get().error().type("")
                        .message(
                            pageLabel() + ' ' + monitor?.getTag() +
                                " forceOnline. Reason: h5 no response.Url:" + webViewComp?.getWebView()?.url
                        ).track()
                }
                // refreshWelfUrl rebinds only when the current URL differs from the built one, so
                // a page that is already online is left alone.
                refreshWelfUrl("")
            }

            override fun onSwitchToX5() {
                // Guarded by the config switch and by switchedToX5, so one instance attempts the
                // switch at most once unless the not-downloaded branch clears the flag.
                if (!BBaseKV.switchX5Enabled) {
                    return
                }
                if (switchedToX5) {
                    return
                }
                switchedToX5 = true
                val context = context ?: return
                DzTrackEvents.get().error().type("")
                    .message(
                        pageLabel() + " switchToX5. Reason: WebView no response(STATE_INIT). Url:" +
                            webViewComp?.getWebView()?.url
                    ).track()
                // Three paths: with x5CoreState at 7 the X5 setting is stored and the switch event
                // is posted; with a downloaded version the core is initialised and the switch
                // marked as pending; otherwise the x5Prepared task runs and the page shows its
                // refresh state.
                if (x5CoreState == 7) {
                    LogUtil.info("WelfareMonitor", "switchToX5: X5已就绪，直接切换")
                    FoundationKV.useX5 = true
                    WebME.get().switchX5Event().post(true)
                } else if (BBaseKV.x5DownloadedVersion > 0) {
                    LogUtil.info("WelfareMonitor", "switchToX5: X5已下载，触发初始化后切换")
                    initX5Core(context)
                    FoundationKV.pendingSwitchX5 = true
                } else {
                    LogUtil.warn("WelfareMonitor", "switchToX5: X5未下载，触发下载，本次降级为showRefresh")
                    TheRouter.runTask("x5Prepared")
                    // Cleared so that a later no-response call can try the switch again once the
                    // core is present.
                    switchedToX5 = false
                    FoundationKV.pendingSwitchX5 = true
                    webViewComp?.showRefresh("Timeout")
                }
            }

            // Lets the monitor ask whether the fragment is currently visible.
            override fun isVisible(): Boolean {
                return isFragmentVisible()
            }
        }
        val welfareMonitor = if (mViewModel.isFullScreen()) {
            WelfareMonitor("", lifecycleScope, mViewBinding.contentRoot, callback)
        } else {
            WelfareMonitor("", lifecycleScope, mViewBinding.contentRoot, callback)
        }
        return welfareMonitor
    }

    override fun initData() {
        // The delegate is obtained before the WebView is created so createWebViewComp can bind it.
        dynamicViewDelegate = WebDynamicViewDelegate.obtain()
        // Reward reissue runs off the main thread unless it is disabled in settings.
        AsyncTaskUtil.runInBackground {
            if (!BBaseKV.rewardReissueDisabled) {
                RewardReissueManager.reissue()
            }
        }
        // With the monitor disabled, monitor stays null and all later monitor calls do nothing.
        if (WebKv.welfareMonitorEnable) {
            val startMonitor = createMonitor()
            startMonitor.recordTimestamp("pageCreate")
            // savedInstanceState 恢复时，onViewStateRestored 早于 initData 执行，缓存的 reason 此处应用
            if (pendingMonitorReason.isNotEmpty()) {
                startMonitor.loadSource = pendingMonitorReason
                pendingMonitorReason = ""
            }
            // Replays a visibility that happened before the monitor existed, using its original
            // timestamp.
            deferredStartTime?.let { startMonitor.onPageVisible(true, it) }
            monitor = startMonitor
        } else {
            LogUtil.info("WelfareMonitor", "")
        }

        if (!mViewModel.isFullScreen()) {
            PerfMonitorManager.get("")
        }
        // Without a context no WebView is created here, and initView then reports the missing
        // component.
        context?.let {
            val webView = createWebViewComp(it)
            // The check may call back after webViewComp has been set below; an unusable result
            // rebuilds through recreateWebView, which replaces the component.
            if (BBaseKV.webAvailabilityCheckEnabled) {
                WelfareWebManager.checkAvailable(webView) { available ->
                    if (!available) {
                        LogUtil.warn("WelfareWebManager", "${pageLabel()} WebView可用性检测不可用，重新创建")
                        wallInitialized = false
                        recreateWebView()
                    }
                }
            }

            webViewComp = webView
            webView.putTempData("web_h5_page_name", "welfare")
            LogUtil.info("WelfareRVHelper", "当前页面名称=" + (webViewComp?.getTempData("web_h5_page_name") as String?))
        }
        TaskManager.delayTask(lifecycleScope, 20000L) { LogUtil.debug("WelfareFragment", "軟廣探针") }
    }

    /**
     * The lifecycle callbacks registered here are removed in onDestroy. The bottom-guide button
     * forwards to the page's JS.
     */
    override fun initListener() {
        AppLifecycleMonitor.register("", this)
        registerClickAction(mViewBinding.clMoneyHorizontal) { }
        registerClickAction(mViewBinding.tvGet) {
            webViewComp?.let {
                TaskUtils.onBottomGuideClick(it, "bottomGuide")
            }
        }
        registerScreenshotCallback()
    }

    override fun initView() {
        // Attaches the WebView that initData created. If there is none, an error event with the
        // context's text is sent instead, and the later steps run with a null component.
        webViewComp?.let {
            mViewBinding.contentRoot.addView(webViewComp, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT))
        } ?: run {
            val message = JSONObject().apply {
                runCatching { put("context", getContext().toString()) }
            }.toString()
            DzTrackEvents.get().error().type("").message(message).track()
        }
        // 复用的 WebView：告知监控本次为复用
        if ((webViewComp?.reuseTimes ?: 0) > 0) {
            // Tells the monitor that this load reuses an existing page instead of a fresh one.
            monitor?.onWebViewReused()
        }
        if (mViewModel.isFullScreen()) {
            mViewBinding.viewBottom.visibility = View.GONE
        } else {
            PerfMonitorManager.get("").recordStage("network_start")
            LogUtil.debug("WelfareFragment", "福利页面初始化")
        }
        setWebViewUrl()
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }

    /**
     * Deep links are handled on every resume. The WebView is re-created if it is missing, the OCPC
     * jump is handled on the first resume, and pageShow goes to JS when the page has loaded and no
     * hot splash is showing. The monitor mode then decides how visibility is reported.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.info("welfare", "${pageLabel()} WelfareFragment onResume. reuseTimes=${webViewComp?.reuseTimes}")
        LogUtil.debug("val", "执行onresume")
        // Posts welfareFirstResumeEvent once until resumeResetEvent clears the flag.
        if (!resumeHandled) {
            resumeHandled = true
            AppEvents.get().welfareFirstResumeEvent().post(Any())
        }
        // The whole block is wrapped so an exception is logged and the resume still completes;
        // firstResume is cleared afterwards either way.
        runCatching {
            processDeepLink()
            val viewComp: Boolean
            // 容错：webViewComp 被移除时，重新创建
            if (mViewBinding.contentRoot.findViewWithTag<View>("WelfareWebView") == null) {
                LogUtil.info("WelfareWebManager", "${pageLabel()} WelfareFragment onResume -> webViewComp is null,重新创建")
                context?.let {
                    val webViewComp = createWebViewComp(it)
                    dynamicViewDelegate?.onActivityReuse(activity)
                    this.webViewComp = webViewComp
                    webViewComp.putTempData("web_h5_page_name", "welfare")
                    LogUtil.info("WelfareRVHelper", "当前页面名称=" + (this.webViewComp?.getTempData("web_h5_page_name") as String?))
                    mViewBinding.contentRoot.addView(this.webViewComp, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT))
                    // Only a fresh WebView (reuseTimes 0) loads the URL here; a pooled one keeps
                    // the content it already has.
                    if (this.webViewComp?.reuseTimes == 0) {
                        setWebViewUrl()
                    }
                } ?: LogUtil.error("WelfareWebManager", "WelfareFragment onResume -> context is null,无法创建webViewComp")
                viewComp = false
            } else {
                viewComp = true
            }
            webViewComp?.onResume()
            // For reused WebViews the page counts as loaded, and pageShow runs only when this is
            // not the first resume and the WebView was already present. Example: a reused WebView
            // on the first resume gives false, which leads to the pageCreate call below; a fresh
            // WebView always gives true.
            val reuseTimes = webViewComp?.reuseTimes ?: 0
            // 复用的 WebView 只有在非首次 resume 且 WebView 未被重建时才调用 pageShow
            val needInvokePageShow = if (reuseTimes > 0) {
                pageLoadFinished = true
                !firstResume && viewComp
            } else true

            LogUtil.debug(
                "WelfareFragment", "firstResume=" + firstResume +
                    ", pageLoadFinish=" + pageLoadFinished + ", isShowHotSplash=" +
                    SplashMS.get()?.isShowHotSplash() + "，reuseTime=" + reuseTimes +
                    ", haveWebViewWhenResume:" + viewComp +
                    ", needInvokePageShow=" + needInvokePageShow
            )
            // 首次进入 onResume 时，处理 OCPC 落地后的跳转
            if (firstResume) {
                handleOcpcJump()
            }
            // Compared with false, so a missing SplashMS also skips pageShow, just as a showing
            // hot splash does.
            if (SplashMS.get()?.isShowHotSplash() == false && pageLoadFinished) {
                if (needInvokePageShow) {
                    // If the parameter-building call throws, for example when the stored
                    // book-reads text is not valid JSON, a bare pageShow is sent instead.
                    runCatching {
                        pageShowCallBack(WelfareMSImpl.getScene())
                        WelfareSceneMS.get()?.setPageShowScene("viewDidAppear")
                        dynamicViewDelegate?.onPageShown()
                        RewardReissueManager.cacheWebViewAndReport(webViewComp, "onResume")
                    }.exceptionOrNull()?.let { e ->
                        LogUtil.error(
                            "WelfareFragment",
                            "WelfareFragment onResume -> PlayingStatisticsMgr throws an exception，message=" + e.message
                        )
                        webViewComp?.let {
                            TaskUtils.callJsWithMap(it, "pageShow", emptyMap<String, Any?>())
                        }
                    }
                } else {
                    // Reached for a reused WebView on its first resume or after a rebuild; it
                    // sends an error event and calls pageShow with the pageCreate scene.
                    DzTrackEvents.get().error().type("")
                        .message(getPageName() + " " + tag + "" + monitor?.getWebViewCoreName()).track()
                    pageShowCallBack("pageCreate")
                }
            }
        }.exceptionOrNull()?.let { e ->
            e.printStackTrace()
            LogUtil.error("WelfareFragment", "WelfareFragment onResume throws an exception，message=" + e.message)
        }
        firstResume = false

        // Mode 1 reports visibility now. Mode 2 posts it to the WebView, or to contentRoot when
        // there is none, so it runs after the work already queued on that view. Mode 0 is handled
        // in onPageVisibilityChanged.
        when (BBaseKV.welfareMonitorMode) {
            1 -> {
                val mon = monitor
                if (mon != null) {
                    mon.onPageVisible(true)
                } else {
                    deferredStartTime = System.currentTimeMillis()
                }
            }
            2 -> {
                val group: ViewGroup = webViewComp ?: mViewBinding.contentRoot
                group.post {
                    val mon = monitor
                    if (mon != null) {
                        mon.onPageVisible(true)
                    } else {
                        deferredStartTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag survives only until a restore with a bundle or the end of onDestroyView clears
        // it.
        recreatedBySystem = true
        LogUtil.info("WelfareFragment", "WelfareFragment onSaveInstanceState - 系统可能即将回收")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only a real restore with a bundle sends the event and sets the load source. Because this
        // runs before initData, the reason is usually cached in pendingMonitorReason.
        if (savedInstanceState != null) {
            recreatedBySystem = false
            LogUtil.info("WelfareFragment", "")
            DzTrackEvents.get().error().type("").message(getPageName() + "").track()
            val mon = monitor
            if (mon != null) {
                mon.loadSource = ""
            } else {
                pendingMonitorReason = ""
            }
        }
    }

    /**
     * Restores the scroll offset on a reused WebView only when reuse is enabled and a different
     * welfare instance was the last one paused. Example: A pauses and B starts, so B writes the
     * offset it saved at its own last pause.
     */
    override fun onStart() {
        super.onStart()
        // 从其他福利页实例切回时，恢复复用 WebView 的滚动位置
        if (lastPausedFragmentId != instanceId && WelfareWebManager.isReuseEnabled()) {
            if ((webViewComp?.reuseTimes ?: 0) > 0) {
                webViewComp?.getWebView()?.evaluateJavascript("javascript:setWelfareOffset('" + welfareOffset + "')") { }
            }
        }
    }

    /**
     * The offset is read asynchronously and stored when JS answers. lastPausedFragmentId is set at
     * once, before that answer, and the WebView is paused last.
     */
    override fun onPause() {
        super.onPause()
        dynamicViewDelegate?.onPageHidden()
        // 同步滚动位置到 welfareOffset，供后续 setWelfareOffset 使用
        webViewComp?.getWebView()?.evaluateJavascript("javascript:getWelfareOffset()") { result ->
            welfareOffset = result.toDoubleOrNull() ?: 0.0
        }
        // 记录最后 pause 的 fragmentId，用于 onStart 判断来源方向
        lastPausedFragmentId = instanceId
        webViewComp?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A true flag here means onSaveInstanceState ran without a matching restore, so this view
        // destruction is tracked as system-initiated.
        if (recreatedBySystem) {
            DzTrackEvents.get().error().type("")
                .message(getPageName() + " WelfareFragment onDestroyView - 系统销毁").track()
        }
        recreatedBySystem = false
        // With dynamic-view reuse enabled the delegate is kept for the next view; otherwise it is
        // destroyed and dropped.
        if (!WelfareDynamicViewReuseDelegateBase.isReuseEnabled()) {
            dynamicViewDelegate?.destroy()
            dynamicViewDelegate = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the lifecycle callbacks, resets the point wall and marks the page as not visible
        // before the WebView is released.
        AppLifecycleMonitor.unregister(this)
        PointWallHelper.reset()
        BBaseKV.isWelfareVisible = false
        monitor?.onPageReset("destroy")
        hideBoxRunnable?.let { mViewBinding.boxShakeIv.removeCallbacks(it) }
        webViewComp?.let { wv ->
            if (WelfareWebManager.isReuseEnabled()) {
                wv.clearActionListeners()
                wv.clearClientCallbacks()
                dynamicViewDelegate?.release()
                // 交还 WebView 以便复用
                WelfareWebManager.recycle(wv)
                webViewComp = null
            } else {
                wv.destroy()
            }
            RewardReissueManager.removeCachedWebView(wv.getPageTitle())
        }
    }

    override fun onForeground(activity: Activity) {
        WelfareSceneMS.get()?.setPageShowScene("enterForeground")
        LogUtil.debug("WelfareFragment", "onForeground: pageShowScene = enterForeground")
        // allowPageShow is true only when a hot splash is reported as showing; a missing SplashMS
        // gives false.
        TaskUtils.allowPageShow = SplashMS.get()?.isShowHotSplash() == true
    }

    override fun onBackground(activity: Activity) {
        TaskUtils.allowPageShow = false
        // enterBackground true tells JS this disappearance comes from the app going to the
        // background, not from leaving the tab.
        val params = mutableMapOf("enterBackground" to true)
        webViewComp?.let {
            TaskUtils.callJsWithMap(it, "viewDidDisappear", params)
        }
        monitor?.onAppBackground()
    }

    override fun onActivityActive(activeActivity: Activity) {
    }

    override fun notifyThemeApplied(currentThemeMode: ThemeMode) {
        super.notifyThemeApplied(currentThemeMode)

        // 更新webView的明暗模式，通知js侧刷新显示
        webViewComp?.also { comp ->
            if (comp.getHandler() != null) {
                // The theme goes to JS only while the WebView has a handler; the dynamic-view
                // delegate gets it either way.
                TaskUtils.updateTheme(comp, TaskUtils.currentTheme)
            }
        }

        dynamicViewDelegate?.applyTheme(currentThemeMode)
    }

    private fun processDeepLink() {
        // Only welfare deep links are handled, and the stored link is cleared once used. With a
        // logged-in user it is reported and cleared. Without one, the first pass opens login, or
        // defers it during the splash, and a later pass that still finds no user drops the link.
        if (BBaseKV.transDeepLink.isNotEmpty() && WelfareDeepLink.isWelfareLink(BBaseKV.transDeepLink) == true) {
            val orderId = BBaseKV.loginUserId
            if (orderId.isNullOrEmpty()) {
                if (!deepLinkPending) {
                    LogUtil.debug("WelfareFragment", "transDeepLink_welfare_fragment 用户跳登录页")
                    if (SplashStateManager.isSplashShowing()) {
                        LogUtil.debug("WelfareFragment", "")
                        pendingLoginPage = true
                    } else {
                        LogUtil.debug("WelfareFragment", "transDeepLink_welfare_fragment 用户跳登录页 开屏页结束展示登录页")
                        lifecycleScope.launch(Dispatchers.Main) { openLoginPage() }
                    }
                    deepLinkPending = true
                } else {
                    // The login page was already opened for this link and the user still has not
                    // logged in, so the link is dropped.
                    LogUtil.debug("WelfareFragment", "transDeepLink_welfare_fragment 用户展示过登录页未登录")
                    BBaseKV.transDeepLink = ""
                }
            } else {
                // The report request is sent before the stored link is cleared.
                LogUtil.debug("WelfareFragment", "transDeepLink_welfare_fragment 不为空 上报 BBaseKV.transDeepLink  = " + BBaseKV.transDeepLink)
                BBaseNetWork.get().transDeepLinkReport().withDeeplink().doRequest()
                BBaseKV.transDeepLink = ""
            }
        }
    }

    private fun pageLabel(): String {
        return if (mViewModel.isFullScreen()) "" else ""
    }

    internal fun triggerWallLazyInit() {
        // Runs once per wallInitialized cycle; the rebuild paths clear the flag so a new WebView
        // triggers it again.
        if (!wallInitialized) {
            wallInitialized = true
            AppEvents.get().observePageLazyTag().post(BaseLazyFragment.PageLazyTag.FRAGMENT_WELFARE_WALL)
            LogUtil.debug("WelfareFragment", "触发商城懒初始化")
        }
    }

    /**
     * Uses the view model's URL when it resolves one, otherwise a fixed fallback page.
     */
    private fun getWelfareUrl(): String {
        return mViewModel.resolveUrl() ?: "https://h5.example/welfare/index.html"
    }

    private fun handleOcpcJump() {
        val isCold = OcpcJumpInfo.isCold
        val jumpBenefitType = OcpcJumpInfo.jumpBenefitType
        LogUtil.debug("WelfareFragment", "handleOcpcJump: isCold=" + isCold + ", jumpBenefitType=" + jumpBenefitType)
        // Only an explicit true is handled. The jump type chooses the tracked target, and both
        // stored values are cleared so the jump is handled once.
        if (isCold == true) {
            if (jumpBenefitType == 1) {
                LogUtil.info("SplashJump", "OCPC 跳转到福利中心(单独WelfareFragment)")
                trackHandleRedirect("福利页-福利中心", true)
            } else if (jumpBenefitType == 2) {
                LogUtil.info("SplashJump", "OCPC 尝试跳转到福利商城，但当前是单独WelfareFragment")
                trackHandleRedirect("", false)
            } else {
                trackHandleRedirect("")
                LogUtil.info("SplashJump", "OCPC 跳转到福利页 jumpBenefitType=" + jumpBenefitType)
            }
            OcpcJumpInfo.isCold = null
            OcpcJumpInfo.jumpBenefitType = null
        }
    }

    /**
     * Visibility reported for page-load tracking is the fragment's own visibility.
     */
    override fun isPageVisible(): Boolean {
        return isFragmentVisible()
    }

    internal fun pageShowCallBack(scene: String = "viewDidAppear") {
        // 统计页面显示前已听时长
        val playingId = PlayingStatisticsMgr.getBookReads()
        // Listening statistics are read and then cleared, so each pageShow carries only what
        // gathered since the previous one.
        PlayingStatisticsMgr.clear()
        // isHidePopUp is true unless the rate is exactly 0.0. Example: rate 0.0 gives false, rate
        // 1.5 gives true, and a missing service (null rate) also gives true.
        val isZeroRate = WelfareService.current()?.getRate() == 0.0
        TaskUtils.isHidePopUp = !isZeroRate

        // bookReads is added only when statistics exist; its text is parsed as a JSON object, and
        // malformed text throws out of this method.
        val paramMap = (if (playingId.isEmpty()) {
            mapOf<String, Any?>(
                "isHidePopUp" to TaskUtils.isHidePopUp.toString(),
                "listenRead" to TaskUtils.listenRead
            )
        } else {
            mapOf<String, Any?>(
                "bookReads" to JSONObject(playingId),
                "isHidePopUp" to TaskUtils.isHidePopUp.toString(),
                "listenRead" to TaskUtils.listenRead
            )
        }).toMutableMap()

        // 添加启动来源参数，消费后清空
        val launchFrom = BBaseKV.launchFrom.takeIf { it.isNotEmpty() }
        var showPosition = ""
        // launchFrom and showPosition are one-time values: both are cleared when read, even if
        // webViewComp is null and no call reaches JS.
        launchFrom?.let {
            paramMap["launchFrom"] = it
            BBaseKV.launchFrom = ""
        }

        // 跳转位置标识只使用一次
        if (BBaseMC.needWelfareShowPosition) {
            BBaseMC.needWelfareShowPosition = false
            showPosition = BBaseMC.welfareShowPosition
        }
        LogUtil.debug("", "pageShowCallBack: welfareShowPosition='" + BBaseMC.welfareShowPosition + "' showPositionVal='" + showPosition + "'")
        if (showPosition.isNotEmpty()) {
            paramMap["showPosition"] = showPosition
        }

        paramMap["scene"] = scene
        val stayTime = TaskUtils.stayTime
        // stayTime is sent only when positive; full-screen mode adds from=1, and hideTitle is 1
        // only when the welfare service reports itself as enabled.
        if (stayTime > 0L) paramMap["stayTime"] = stayTime.toString()

        if (mViewModel.isFullScreen()) paramMap["from"] = "1"
        paramMap["hideTitle"] = if (WelfareService.current()?.isEnabled() == true) 1 else 0
        LogUtil.info("WelfareFragment", "${pageLabel()} 调用 pageshow params = $paramMap")
        webViewComp?.let {
            TaskUtils.callJsWithMap(
                it,
                "pageShow",
                paramMap
            )
        }
        // The pop-up flag holds its computed value only during this call and is always cleared
        // afterwards.
        TaskUtils.isHidePopUp = false
    }

    /**
     * Throws away the current WebView and loads a new one; onError does the same with retry
     * counting and tracking added.
     */
    private fun recreateWebView() {
        val context = context ?: return
        mViewBinding.contentRoot.visibility = View.VISIBLE
        mViewBinding.contentRoot.removeAllViews()
        monitor?.onPageReset("")
        WelfareWebManager.clearCache()
        val comp = createWebViewComp(context)
        monitor?.attachWebView(comp)
        webViewComp = comp
        mViewBinding.contentRoot.addView(comp, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))
        // With force-online on, fallbackFirst is set before the load so the new page is built with
        // it.
        if (BBaseKV.forceOnlineEnabled) {
            mViewModel.fallbackFirst = true
        }
        setWebViewUrl()
    }

    /**
     * Reloads the current URL on the same WebView after resetting the monitor and releasing the
     * dynamic views.
     */
    fun reloadWebView() {
        monitor?.onPageReset("reload")
        dynamicViewDelegate?.release()
        webViewComp?.reloadUrl()
    }

    private fun registerScreenshotCallback() {
        lifecycleScope.launch {
            // repeatOnLifecycle runs the collector only while the fragment is resumed, cancels it
            // on pause and starts it again on the next resume.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                LogUtil.debug("WelfareFragment", "${pageLabel()} screenshot callback active")
                collectScreenshotEvents()
            }
        }
    }

    /**
     * The observe variants are bound to lifecycleOwner, and the observeForever variants are
     * registered with lifecycleTag. Most handlers forward the event to a JS method on the current
     * webViewComp and do nothing when it is null.
     */
    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        WebME.get().pageShowEvent().observe(lifecycleOwner) {
            pageShowCallBack()
        }
        // An object per fragment: a lambda that captures nothing is one shared observer, refused by a second page's lifecycle.
        WebME.get().webErrorEvent().observe(lifecycleOwner, lifecycleTag, object : androidx.lifecycle.Observer<WebME.WebError?> {
            override fun onChanged(value: WebME.WebError?) {
                DzTrackEvents.get().error().type(value?.type).message(value?.message).track()
            }
        })

        // 开屏结束：按需重建 WebView
        SplashME.get().splashFinishEvent().observeForever(lifecycleTag) {
            LogUtil.debug("WelfareFragment", "")
            // The RV helper is reset after every splash; the WebView is rebuilt only when the
            // recreate-on-splash setting is on, with the loading flag and the wall flag cleared
            // first.
            WelfareRVHelper.reset()
            if (BBaseKV.recreateWebOnSplash) {
                LogUtil.info("WelfareWebManager", pageLabel() + "")
                FoundationKV.welfarePageLoading = false
                wallInitialized = false
                recreateWebView()
            }
        }
        // 展示宝箱抖动提示，3 秒后隐藏
        AppEvents.get().showBoxEvent().observe(lifecycleOwner, lifecycleTag) {
            // Shows the box only while the page is visible and the delegate reports a float
            // position with both values positive.
            if (isFragmentVisible()) {
                val manager = dynamicViewDelegate?.viewManager
                val top = manager?.getFloatTop()
                val left = manager?.getFloatLeft()
                LogUtil.debug("WelfareFragment", "showWelfareView top=" + top + ",left=" + left)
                if (top != null && left != null && top > 0 && left > 0) {
                    val boxShakeIv = mViewBinding.boxShakeIv
                    val params = mViewBinding.boxShakeIv.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = top
                    params.leftMargin = left
                    boxShakeIv.layoutParams = params
                    mViewBinding.boxShakeIv.visibility = View.VISIBLE
                    // Any earlier hide is cancelled first, so a repeat event restarts the 3-second
                    // window instead of hiding early.
                    hideBoxRunnable?.let { mViewBinding.boxShakeIv.removeCallbacks(it) }
                    hideBoxRunnable = Runnable { mViewBinding.boxShakeIv.visibility = View.GONE }
                    mViewBinding.boxShakeIv.postDelayed(hideBoxRunnable!!, 3000L)
                }
            }
        }
        WebME.get().reloadEvent().observe(lifecycleOwner, lifecycleTag) {
            LogUtil.debug(mViewModel.tag, "")
            reloadWebView()
        }
        PayCoreME.get().payResultEvent().observeForever { WechatPayCallbackLambda(it.toString()) }
        SplashStateManager.splashShowing.observe(lifecycleOwner) { isShowing ->
            val webViewCompExists = webViewComp?.visibility == View.VISIBLE && pageLoadFinished
            // Acts only when the splash goes away. pageShow runs again for a gold-push launch with
            // a loaded, visible WebView, and a deferred login page opens if the page is visible.
            if (!isShowing) {
                LogUtil.debug(
                    "horizon",
                    "" + webViewCompExists + " GoldPushManager.fromGoldPush() =" + GoldPushManager.fromGoldPush() + " isFragmentVisible() = " + isFragmentVisible()
                )
                if (GoldPushManager.fromGoldPush() && webViewCompExists && isFragmentVisible()) {
                    LogUtil.debug(
                        mViewModel.tag,
                        "开屏页结束 且来自金币push 且fragment在前台 再次调用pageShow"
                    )
                    pageShowCallBack()
                }

                if (pendingLoginPage && isFragmentVisible()) {
                    LogUtil.debug(mViewModel.tag, "")
                    lifecycleScope.launch(Dispatchers.Main) { openLoginPage() }
                    pendingLoginPage = false
                }
            }
        }

        // 导航栏点击 - 通知网页当前是否为福利tab
        MainME.get().tabClickEvent().observe(lifecycleOwner, lifecycleTag) { tabItemBean ->
            tabItemBean?.let {
                // JS receives true only when the clicked tab is named welfare.
                webViewComp?.let {
                    TaskUtils.callJsWithJson(
                        it,
                        "tabChange",
                        tabItemBean.tabName == "welfare"
                    )
                }
            }
        }

        // 网络恢复时按需刷新福利中心
        MainME.get().networkStateEvent().observe(lifecycleOwner) { networkState ->
            if (networkState != null && networkState == 1 && needRefreshOnNetwork) {
                // Refreshes only on state 1 and only when an offline refresh was requested; the
                // flag is cleared first so the refresh happens once.
                needRefreshOnNetwork = false
                LogUtil.debug(mViewModel.tag, "")
                refreshWelfUrl("NETWORK_CONNECTED")
            }
        }

        // 账户信息变化 - 登录、冷启配置更新
        AppEvents.get().observeGlobalConfig().observe(lifecycleOwner) { globalConfigEvent ->
            if (globalConfigEvent.getSource() == "account_changed" || globalConfigEvent.getSource() == "cold_splash") {
                // Account changes and cold-splash config updates refresh the page when online;
                // offline, the request is remembered until the network comes back.
                val isOnline = NetWorkUtil.isNetConnected(AppModule.getApplication())
                if (isOnline) {
                    LogUtil.debug(mViewModel.tag, "刷新福利中心。来源:${globalConfigEvent.getSource()}")
                    refreshWelfUrl("")
                } else {
                    LogUtil.debug(mViewModel.tag, "无网，无法刷新福利中心，保存刷新状态")
                    needRefreshOnNetwork = true
                }
            }
        }

        AppEvents.get().taskStatusEvent().observe(lifecycleOwner, object : androidx.lifecycle.Observer<Any> {
            override fun onChanged(value: Any) = WebEventToggleAction(value as? Int)
        })

        // Widget 桌面组件创建结果
        AppEvents.get().appWidgetResultEvent().observe(lifecycleOwner) { isSuccess ->
            val print = "Fragment 桌面Widget添加-->结果:$isSuccess"
            println(print)
            // The boolean result goes to JS as success or fail.
            val result = if (isSuccess) "success" else "fail"
            webViewComp?.let { TaskUtils.callJsWithValue(it, "onAppWidgetCreateResult", result) }
        }
        WidgetME.get().widgetAddSuccessEvent().observeForever(lifecycleTag) { result ->
            LogUtil.debug("onWidgetAddSuccess", "Fragment 桌面Widget添加-->结果:$result")
            // Only results for Welfare are forwarded; other widget results are ignored.
            if (result == "Welfare") {
                LogUtil.debug("onWidgetAddSuccess", "Fragment 桌面Widget添加-->result:success_NetIncomeWidget")
                webViewComp?.let { TaskUtils.callJsWithValue(it, "onAppWidgetCreateResult", "success_NetIncomeWidget") }
            }
        }

        WelfareME.get().hidePopUpEvent().observe(lifecycleOwner) { _ ->
            webViewComp?.let {
                TaskUtils.callJsWithMap(
                    it,
                    "hideWebPopUp",
                    emptyMap<String, Any?>()
                )
            }
        }
        // Only a back-key count of exactly 1 sends a bare pageShow; null or any other count does
        // nothing.
        WelfareME.get().backKeyEvent().observe(lifecycleOwner) { backKeyCount ->
            if (backKeyCount != null && backKeyCount == 1) {
                webViewComp?.let {
                    TaskUtils.callJsWithMap(
                        it,
                        "pageShow",
                        emptyMap<String, Any?>()
                    )
                }
            }
        }

        WelfareME.get().refreshWelfareEvent().observeForever(lifecycleTag) { scene ->
            val isOnline = NetWorkUtil.isNetConnected(AppModule.getApplication())
            // Online refreshes at once with the given scene; offline sets the flag that the
            // network-state observer acts on.
            if (isOnline) {
                refreshWelfUrl(scene)
            } else {
                // 无网络则标记需要刷新，等网络恢复后自动刷新
                LogUtil.info("welfare", "刷新福利中心为线上地址，无网，无法刷新福利中心，保存刷新状态")
                needRefreshOnNetwork = true
            }
        }

        WebME.get().hideBoxEvent().observe(lifecycleOwner) { hide ->
            if (hide) {
                mViewBinding.boxShakeIv.visibility = View.GONE
            }
        }
        // 底部引导条的文案与显隐
        WebME.get().bottomGuideEvent().observe(lifecycleOwner) {
            // Empty title or button text keeps the previous text. The running fade is cancelled
            // first. Showing from a hidden state starts at alpha 0 and fades to 1 over 300 ms,
            // while an already visible bar fades from its current alpha. Hiding restores alpha to
            // 1 so it is never left faded.
            val bean = it as? ComponentShowBean ?: return@observe
            LogUtil.info("welfare", "manageBottomGuideVisibility bean = $bean")
            bean.title?.takeIf { title -> title.isNotEmpty() }?.let { title ->
                mViewBinding.tvTitle.text = title
            }
            bean.buttonName?.takeIf { name -> name.isNotEmpty() }?.let { name ->
                mViewBinding.tvGet.text = name
            }
            val show = bean.visibility == 1
            val clMoneyHorizontal = mViewBinding.clMoneyHorizontal
            clMoneyHorizontal.animate().cancel()
            if (show) {
                if (clMoneyHorizontal.visibility != View.VISIBLE) {
                    clMoneyHorizontal.alpha = 0.0f
                    clMoneyHorizontal.visibility = View.VISIBLE
                }
                clMoneyHorizontal.animate().alpha(1.0f).setDuration(300L).start()
            } else {
                clMoneyHorizontal.visibility = View.GONE
                clMoneyHorizontal.alpha = 1.0f
            }
        }
        PersonalME.get().loginStateEvent().observeForever(lifecycleTag) {
            // Only state 1 starts the white-screen check after 200 ms and refreshes the page.
            if (it != null && it == 1) {
                monitor?.startWhiteScreenSurveyor(200L, "")
                refreshWelfUrl("")
            }
        }

        HomeME.get().bottomTabEvent().observe(lifecycleOwner, lifecycleTag) { show ->
            if (show) {
                // The bar is shown only in tab mode. It is hidden only when the welfare service
                // explicitly reports disabled; a missing service leaves it as it is.
                if (!mViewModel.isFullScreen()) {
                    mViewBinding.viewBottom.visibility = View.VISIBLE
                }
            } else if (WelfareService.current()?.isEnabled() == false) {
                mViewBinding.viewBottom.visibility = View.GONE
            }
        }
        WebME.get().takeOverBackPressEvent().observe(lifecycleOwner, lifecycleTag) {
            LogUtil.debug("BaseVisibilityFragment", "收到takeOverBackPressEvent事件:$it")
            takeOverBackPress = it
        }
        WebME.get().backClickEvent().observe(lifecycleOwner, lifecycleTag) {
            webViewComp?.let { TaskUtils.callJsWithValue(it, "onBackClick", "") }
        }

        WidgetME.get().widgetAddFailEvent().observeForever(lifecycleTag) { result ->
            if (result == "Welfare") {
                println("Fragment println 桌面Widget添加-->结果:$result")
                webViewComp?.let { TaskUtils.callJsWithValue(it, "onAppWidgetCreateResult", "fail_NetIncomeWidget") }
            }
        }

        // Registered without sticky delivery, so only state changes that happen after registration
        // reach JS.
        MainME.get().welfareTabStateEvent().observeForeverNoSticky(lifecycleTag) { state ->
            if (state != null) {
                webViewComp?.let { TaskUtils.notifyWelfareTabState(it, state) }
            }
        }

        WelfareME.get().welfareStoreClickEvent().observe(lifecycleOwner) {
            val json = JSONObject()
            json.put("type", "welfareStore")
            webViewComp?.let { TaskUtils.callJsWithJson(it, "onWelfareTabClick", json) }
        }

        // H5 加载结果处理
        val handleLoadResult = { json: String ->
            runCatching {
                // Empty text skips parsing but is still tracked below. A missing status reads as
                // the string null. Success resets the rebuild count. In full-screen mode success
                // also scrolls to the top and then sends the pending show position. Any parsed
                // status marks the page loaded and finishes the monitor; a parse error skips both.
                if (json.isNotEmpty()) {
                    val loadStatus = JSONObject(json)
                    val result = loadStatus.optString("status", "null")
                    val message = loadStatus.optString("message", "")
                    val failureType = loadStatus.optString("failureType", "")
                    if (result == "success") {
                        // A success after rebuilds is tracked with the number of tries it took.
                        if (recreateCount > 0) {
                            DzTrackEvents.get().error().type("")
                                .message(pageLabel() + "" + recreateCount + ". url=" + webViewComp?.getWebView()?.url)
                                .track()
                        }
                        recreateCount = 0
                        if (mViewModel.isFullScreen()) {
                            val position = pendingShowPosition
                            LogUtil.debug("", "loadStatusCallBack success, isFullScreen=true, pendingShowPositionOnLoad='$position'")
                            if (position.isNotEmpty()) {
                                pendingShowPosition = ""
                                webViewComp?.getWebView()?.evaluateJavascript("javascript:setWelfareOffset('0')") {
                                    LogUtil.debug("", "loadStatusCallBack setWelfareOffset callback, 执行 callWebViewJsMethod showPosition=$position")
                                    val comp = webViewComp ?: return@evaluateJavascript
                                    try {
                                        val paramObj = JSONObject().apply {
                                            put("action", "showPosition")
                                            put("params", JSONObject().apply {
                                                put("position", position)
                                            })
                                        }
                                        TaskUtils.callWebViewJsMethod(comp, "nativeCallback", paramObj.toString())
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        LogUtil.error("", "loadStatusCallBack callWebViewJsMethod error: " + e.message)
                                    }
                                }
                            }
                        }
                    }
                    // Set for any status that parsed, failures included, so pageLoadFinished means
                    // a status arrived, not that the load succeeded.
                    pageLoadFinished = true
                    monitor?.finishLoad(result, message, failureType)
                }
                DzTrackEvents.get().error().type("")
                    .message(
                        getPageName() + ' ' + tag + " 收到H5加载回调，loadStatus=" + json + "， core:" +
                            monitor?.getWebViewCoreName() + ", activity:" + activity
                    ).track()
            }
        }

        // loadStatusEvent and the WelfareLoadStatus events below both feed the same
        // handleLoadResult.
        WebME.get().loadStatusEvent().observe(lifecycleOwner, lifecycleTag, HandleLoadResultCallback(handleLoadResult)::invoke)

        // Events from other WebViews, such as another welfare instance's, are ignored by comparing
        // with this fragment's origin WebView.
        EventBus.observeEvent<WelfareLoadStatus>(lifecycleScope) { event ->
            if (event.webView != webViewComp?.getOriginWebView()) {
                LogUtil.debug("DynamicViewManager", "")
                return@observeEvent
            }
            LogUtil.info("WelfareFragment", "SharedFlow 收到H5加载回调，loadStatus")
            val loadStatusJson = event.json
            if (!loadStatusJson.isNullOrEmpty()) {
                handleLoadResult(loadStatusJson)
            }
        }
        WelfareME.get().deepLinkEvent().observeForever(lifecycleTag) {
            LogUtil.debug("val", "收到deeplink")
            deepLinkPending = false
        }

        // The event carries a timestamp; events older than 1000 ms are ignored. Example: an event
        // made at t and received at t+1500 ms starts no check.
        WebME.get().whiteScreenCheckEvent().observe(lifecycleOwner, lifecycleTag) {
            val currentTime = System.currentTimeMillis()
            val timeDifference = currentTime - it
            if (timeDifference > 1000L) {
                LogUtil.debug("WelfareMonitor", "福利页白屏检测，时间间隔大于1秒，忽略")
                return@observe
            }
            monitor?.startWhiteScreenSurveyor(0L, "")
        }
        WelfareME.get().weChatResultEvent().observe(lifecycleOwner) {
            callBackForJsWeChat(it)
        }

        WelfareME.get().readListenTaskEvent().observe(lifecycleOwner) {
            LogUtil.debug("", "refreshReadListenTask：，结果为：result=$it")
            webViewComp?.let { wv -> TaskUtils.callJsWithJson(wv, "updateListenReadTask", it) }
        }

        EventBus.observeEvent<DynamicViewEvent>(lifecycleScope) { event ->
            // 页面不可见且未开启后台更新时不处理
            if (!isFragmentVisible() && !BBaseKV.dynamicViewUpdateWhenHidden) {
                // Updates are handled while hidden only when the hidden-update setting is on. The
                // filters then require an attached WebView, a matching origin WebView and a
                // non-empty JSON text, which must parse into a ViewNode before the delegate
                // attaches it.
                LogUtil.debug("DynamicViewManager", "${pageLabel()} DynamicView 福利页不可见，不更新")
                return@observeEvent
            }

            if (mViewBinding.contentRoot.findViewWithTag<View>("WelfareWebView") == null) {
                LogUtil.debug("DynamicViewManager", "${pageLabel()} 福利页无WebView，不更新")
                return@observeEvent
            }

            if (event.webView != webViewComp?.getOriginWebView()) {
                LogUtil.debug("DynamicViewManager", "")
                return@observeEvent
            }
            val json = event.json
            if (json.isNullOrEmpty()) {
                LogUtil.error("DynamicViewManager", "福利页动态布局：json 为空")
                return@observeEvent
            }

            val viewNode = JsonUtil.fromJson(
                json,
                ViewNode::class.java
            )
            val delegate = dynamicViewDelegate
            if (viewNode != null && delegate != null) {
                delegate.attachViewNode(activity, viewNode)
            } else {
                LogUtil.error("DynamicViewManager", "" + json)
            }
        }

        // 归因完成：调用 web 的 pageShow
        AppEvents.get().attributionEvent().observe(lifecycleOwner) {
            // Only a true attribution result sends a bare pageShow.
            if (it) webViewComp?.let { wv -> TaskUtils.callJsWithMap(wv, "pageShow", emptyMap<String, Any?>()) }
        }
        WelfareME.get().resumeResetEvent().observeForever(lifecycleTag) {
            // Lets the next onResume post welfareFirstResumeEvent again.
            resumeHandled = false
        }

        // 网络质量变化，通知 H5 与动态布局
        CommonME.get().networkQualityEvent().observeForever(lifecycleTag) { code ->
            val networkType = when (code) {
                // Codes 0, 1 and 2 map to fixed labels and any other code to normal. JS gets the
                // label, while the delegate gets the raw code.
                0 -> ""
                1 -> ""
                2 -> ""
                else -> "normal"
            }
            webViewComp?.let { TaskUtils.notifyNetworkQuality(it, networkType) }
            dynamicViewDelegate?.onNetworkChanged(code)
        }
    }

    // 加载H5页面
    private fun setWebViewUrl() {
        // Loads the URL only for a fresh WebView (non-null, reuseTimes 0). Any other case,
        // including a null component, takes the in-place path: it takes the title, marks the page
        // loaded, scrolls to the top and sends a pending show position. The timeout monitor starts
        // either way.
        val url = getWelfareUrl()
        val comp = this.webViewComp
        val isFirstCreate = comp != null && comp.reuseTimes == 0

        if (isFirstCreate) {
            val newUrl = mViewModel.buildWebUrl(url)
            LogUtil.info("WelfareWebManager", pageLabel() + "" + newUrl)

            // 追踪即将加载的URL，便于WebView崩溃时还原业务上下文
            DzTrackEvents.get().error().type("")
                .message(getPageName() + " before loadUrl, core:" + monitor?.getWebViewCoreName() + ", url:" + newUrl).track()

            monitor?.resetLoading()

            FoundationKV.welfarePageLoading = true
            webViewComp?.bindData(newUrl)

            // The preheat flag is removed as soon as it is seen, so a later rebuild of the
            // fragment does not count it again.
            val consumedFromPreheat = webViewComp?.getTempData("consumedFromPreheat") == true
            if (consumedFromPreheat) {
                // 消费后移除标记，避免下次 Fragment 重建再误判
                webViewComp?.removeTempData("consumedFromPreheat")
                DzTrackEvents.get().error().type("").message("").track()
            }
        } else {
            // No URL is loaded here. The existing page's title and loaded state are taken over
            // instead.
            pageTitle = webViewComp?.getWebView()?.title ?: ""
            pageLoadFinished = true
            monitor?.onWebViewReused()

            LogUtil.info("WelfareWebManager", "${pageLabel()} setWebViewUrl 非首次创建，不设置url，调用pageShow更新数据.")
            // 消费标识后立即清除（确保只使用一次）
            var showPosition = ""
            // The one-time show position is consumed here, and the nativeCallback is sent only
            // after setWelfareOffset('0') has been answered.
            if (BBaseMC.needWelfareShowPosition) {
                BBaseMC.needWelfareShowPosition = false
                showPosition = BBaseMC.welfareShowPosition
            }

            LogUtil.debug("", "setWelfareOffset 开始调用，pendingShowPosition='${showPosition}'")
            webViewComp?.getWebView()?.evaluateJavascript("javascript:setWelfareOffset('" + "0" + "')") { _ ->
                LogUtil.debug("", "setWelfareOffset callback 返回，pendingShowPosition='${showPosition}'")
                // 只有在有showPosition时才调用
                if (showPosition.isNotEmpty()) {
                    LogUtil.debug("", "evaluateJavascript showPosition: $showPosition")
                    try {
                        val paramObj = JSONObject().apply {
                            put("action", "showPosition")
                            put("params", JSONObject().apply {
                                put("position", showPosition)
                            })
                        }
                        webViewComp?.let { TaskUtils.callWebViewJsMethod(it, "nativeCallback", paramObj.toString()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtil.debug(
                            "WelfareRetainDialog",
                            "showWelfareRetainDialog onGoToEarnClick  error " + e.message
                        )
                    }
                }
            }
            dynamicViewDelegate?.onActivityReuse(activity)
        }
        monitor?.startTimeoutMonitor()
        monitor?.recordTimestamp("loadStart")
        // The white-screen check runs only for a fresh WebView; a reused one, or a null component,
        // gets no check.
        if (webViewComp?.reuseTimes == 0) {
            monitor?.startWhiteScreenSurveyor(AppSettings.instance.welfareWhiteDetectionDelay, "loadStart")
        }
    }

    // 刷新网页信息
    private fun refreshWelfUrl(scene: String) {
        // Rebinds only when the current URL differs from the freshly built one, as judged by
        // isWelfareUrlEqualIgnorePreload. A page already on the right URL is not reloaded, and the
        // scene is used only in the log.
        val correctWelfUrl = mViewModel.buildWebUrl(getWelfareUrl())
        // 若正确url与当前url不一致，则更新url
        val url = webViewComp?.getWebView()?.url
        // A null current URL is passed to the comparison as it is.
        val reloadUrl = !WelfareBaseMonitor.isWelfareUrlEqualIgnorePreload(url, correctWelfUrl)
        if (reloadUrl) {
            LogUtil.debug("welfare", "refreshWelfUrl, scene=$scene, url=$correctWelfUrl")
            monitor?.onPageReset("reload")
            dynamicViewDelegate?.release()
            webViewComp?.bindData(correctWelfUrl)
            monitor?.startTimeoutMonitor()
        }
    }

    /**
     * Returns -1 when no monitor exists, which happens when monitoring is disabled.
     */
    override fun getLoadState(): Int = monitor?.getLoadState() ?: -1

    override fun getHtmlTitle(): String = pageTitle

    override fun onWebPageEvent() {
    }

    override fun getPageId(): String {
        return "welfare_center_tab"
    }

    override fun getPageName(): String {
        return ""
    }
}

/**
 * Callers launch this on the main dispatcher; it does nothing when PersonalMS is not available.
 */
private fun openLoginPage() {
    PersonalMS.get()?.showLoginPage()
}
