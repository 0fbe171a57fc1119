/*
 * Implements WebService by sending each call to the welfare and mall web pages, the preload and
 * pre-render triggers, retain dialogs, preheating or monitor reporting. Two instance fields carry
 * state between calls. openExternal stores taskAction, and showDialog (also reached through
 * onWelfareVisible) sends it once. getBaseFragment sets welfareType, and both getBaseFragment and
 * startActivityForTask read it back so the engine chosen first is kept. The companion's
 * nextAllowTime throttles mall-tab pre-rendering for all instances, and only the pre-render ad
 * listener writes it, while most other methods pass straight to a helper object.
 */
package com.dz.business.web

import android.app.Activity
import androidx.fragment.app.Fragment
import com.dz.business.base.BBaseMC
import com.dz.business.base.ad.AdLoadListener
import com.dz.business.base.ad.SceneAdService
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.TechnologyConfig
import com.dz.business.base.data.bean.TransJumpOutPushCon
import com.dz.business.base.operation.OperationService
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.base.priority.tasks.PriorityDialogTask
import com.dz.business.base.ui.BaseFragment
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.ui.component.BaseComp
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.web.WebMR
import com.dz.business.base.web.WebService
import com.dz.business.base.web.data.WelfareMonitorResult
import com.dz.business.base.welfare.WelfareService
import com.dz.business.track.base.addParam
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.web.data.WebKv
import com.dz.business.web.data.WebUrlHelper
import com.dz.business.web.databinding.WebWelfareFragmentBinding
import com.dz.business.web.interfaces.WebPageCallback
import com.dz.business.web.manager.WebManagerRegistry
import com.dz.business.web.ui.page.MallTabFragment
import com.dz.business.web.ui.page.WelfareFragment
import com.dz.business.web.ui.page.WelfareTabFragment
import com.dz.business.web.ui.page.WelfareX5Fragment
import com.dz.business.web.util.ExternalTaskUtils
import com.dz.business.web.util.GoldPushManager
import com.dz.business.web.util.RequestCalendarUtil
import com.dz.business.web.util.TaskUtils
import com.dz.business.web.util.TransJumpOutPush
import com.dz.business.web.util.WebConfig
import com.dz.business.web.util.CodeMapper
import com.dz.business.web.util.WebErrorTracker
import com.dz.business.web.util.WelfareRVHelper
import com.dz.business.web.vm.WelfareVM
import com.dz.business.welfare.WelfareHighFreqManager
import com.dz.business.welfare.tab.MallTabBubbleManager
import com.dz.business.welfare.tab.WelfareBottomBarDotStyleManager
import com.dz.foundation.base.data.kv.KvStore
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.router.onDismiss
import com.therouter.TheRouter
import org.json.JSONObject

class WebMSImpl : WebService {

    companion object {
        /** 预渲染频控：下次允许预渲染的时间戳 */
        @Volatile
        var nextAllowTime: Long? = null
    }

    /** 任务动作 */
    private var taskAction: String? = null

    /** 福利页类型 */
    private var welfareType = ""

    /**
     * The only effect is the WebErrorTracker call; no page or activity is closed here.
     */
    override fun finishWelfare() {
        WebErrorTracker.trackWechatBindStart()
    }

    override fun setTaskTab(data: Int) {
        LogUtil.debug(
            "setWelfareFrom",
            "setWelfareFrom WelfareBottomBarDotStyleManager.bubbleType = ${WelfareBottomBarDotStyleManager.showingBubbleData}"
        )
        // The selection source is recorded only when bubbleRequestType is 1, 3 or 4, and any other
        // value leaves TaskUtils.welfareSelectFrom unchanged. The log above prints
        // showingBubbleData, not the value tested here.
        if (listOf(1, 3, 4).contains(WelfareBottomBarDotStyleManager.bubbleRequestType)) {
            LogUtil.debug("setWelfareFrom", "setWelfareFrom data = $data")
            TaskUtils.welfareSelectFrom = data
        }
    }

    override fun addFragment(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        // Each of the three welfare fragment types follows the same rule: an attached fragment
        // starts preloading at once, and a detached one is only flagged with
        // setPendingPreload(true). The tab fragment also preloads its inner welfare fragment. Null
        // and any other fragment type are ignored.
        if (fragment is WelfareTabFragment) {
            try {
                if (fragment.isAdded) {
                    fragment.startPreload(true)
                    fragment.preloadWelfareFragment()
                } else {
                    fragment.setPendingPreload(true)
                }
            } catch (e: Throwable) {
                // Any Throwable from the preload is logged and swallowed, so addFragment never
                // throws to its caller.
                LogUtil.error("WelfarePreload", "preload WelfareTabFragment 异常: ${e.message}")
            }
        } else if (fragment is WelfareX5Fragment) {
            try {
                if (fragment.isAdded) {
                    fragment.startPreload(true)
                } else {
                    fragment.setPendingPreload(true)
                }
            } catch (e: Throwable) {
                LogUtil.error("WelfarePreload", "preload WelfareX5Fragment 异常: ${e.message}")
            }
        } else if (fragment is WelfareFragment) {
            try {
                if (fragment.isAdded) {
                    fragment.startPreload(true)
                } else {
                    fragment.setPendingPreload(true)
                }
            } catch (e: Throwable) {
                LogUtil.error("WelfarePreload", "preload WelfareFragment 异常: ${e.message}")
            }
        }
    }

    override fun openExternal(action: String?) {
        // showDialog consumes this value and then clears it. A second call before that overwrites
        // the first action, and null cancels it.
        taskAction = action
    }

    override fun setMallTab(tab: Int) {
        WebManagerRegistry.setMallTabType(tab)
    }

    override fun handleBack(
        fragment: Fragment?,
        leaveBlock: Function1<Boolean?, Unit?>?
    ): Boolean {
        // WelfareTabFragment is tested first, so a fragment of both kinds goes through
        // leaveWelfarePage. The returned Boolean comes from the fragment, and leaveBlock runs only
        // if the fragment calls it back. Null, any other fragment or an exception yields true.
        if (fragment is WelfareTabFragment || fragment is WebPageCallback) {
            try {
                return when (fragment) {
                    is WelfareTabFragment -> fragment.leaveWelfarePage { data -> leaveBlock?.invoke(data) }
                    is WebPageCallback -> fragment.onPageLeave(true) { data -> leaveBlock?.invoke(data) }
                    else -> {
                        LogUtil.debug("WelfareRetainDialog", "canLeavePage   fragment类型异常，不拦截跳转")
                        true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.debug("WelfareRetainDialog", "canLeavePage error ${e.message} ，不拦截跳转")
                return true
            }
        } else {
            LogUtil.debug("WelfareRetainDialog", "canLeavePage   fragment类型异常，不拦截跳转")
        }
        return true
    }

    override fun getMallFragment(): Fragment {
        // A new MallTabFragment is built on every call; none is cached.
        return MallTabFragment()
    }

    override fun getBaseFragment(): BaseFragment<*, *> {
        val system = AppSettings
        LogUtil.debug(
            "X5Init",
            "福利页类型 welfareEngineType=${system.welfareEngine}, useX5WebView=${system.useX5WebView}, installedX5Version=${system.fontSizeIndex}, x5CoreState=$x5CoreState"
        )
        
        // Selection order: unless X5 is forced, welfareEngine 1 or useX5WebView false gives the
        // System page. Otherwise X5 is used only when fontSizeIndex is above zero and welfareType
        // is still empty or "X5", or X5 is forced; every other case gives System. welfareType
        // sticks: a first call with fontSizeIndex 0 sets "System", and a later call with
        // fontSizeIndex 2 still returns WelfareFragment unless X5 is forced.
        val fragment: BaseLazyFragment<WebWelfareFragmentBinding, WelfareVM>
        
        // 未强制使用X5，且配置为System引擎或不使用X5时，走System页面
        if (!KvStore.isX5WelfareForced() && (system.welfareEngine == 1 || !system.useX5WebView)) {
            LogUtil.info("X5Init", "使用 System 福利页")
            welfareType = "System"
            fragment = WelfareFragment()
        } else {
            // X5已安装，且此前未使用过System福利页（或强制使用X5）时，使用X5福利页
            if (system.fontSizeIndex > 0 && (welfareType.isEmpty() || welfareType == "X5" || KvStore.isX5WelfareForced())) {
                // x5CoreState 为 0 时执行 x5Prepared 任务，否则直接初始化X5内核
                if (x5CoreState == 0) {
                    // A zero x5CoreState runs the router task "x5Prepared". Any other value calls
                    // initX5Core with the application before the X5 fragment is built.
                    TheRouter.runTask("x5Prepared")
                } else {
                    initX5Core(AppModule.application)
                }
                LogUtil.info("X5Init", "使用 X5 福利页")
                welfareType = "X5"
                fragment = WelfareX5Fragment()
            } else {
                // X5未安装，使用System页面
                LogUtil.info("X5Init", "X5未安装，使用 System 福利页")
                welfareType = "System"
                fragment = WelfareFragment()
            }
        }
        
        return fragment
    }

    override fun showToast(content: String?) {
        WebManagerRegistry.showToast(content)
    }

    override fun preRenderOrPreloadMallTabAd(triggerScene: String?, mallTabNeedLoad: Boolean) {
        // 检查预渲染频控
        val nextAllowTimeStamp = nextAllowTime
        
        // While the current time is before nextAllowTime, neither pre-render nor preload is
        // attempted, and forcePreload runs only when mallTabNeedLoad is true. Example: a
        // pre-render failure at t=1,000,000 ms sets nextAllowTime to 1,060,000, so every call
        // until then takes this branch.
        if (nextAllowTimeStamp != null && System.currentTimeMillis() < nextAllowTimeStamp) {
            LogUtil.debug("WebMSImpl", "预渲染因频控跳过，不降级预加载 triggerScene=$triggerScene nextAllowTime=${nextAllowTimeStamp}")
            if (mallTabNeedLoad) {
                forcePreload(triggerScene)
            }
            return
        }

        // Without a top activity nothing runs, not even the forced-preload fallback below.
        val topActivity = LocalActivityMgr.getTopActivity() ?: return
        // 使用 MallTabBubbleManager 判断是否需要预渲染
        if (MallTabBubbleManager.shouldPreRender()) {
            LogUtil.debug("WebMSImpl", "预渲染触发 triggerScene=$triggerScene")
            SceneAdService.get()?.let { service ->
                service.onSceneTrigger(
                    topActivity, false, true,
                    CommInfoUtil.needPolling(),
                    object : AdLoadListener {
                        override fun onFail() {
                            // 预渲染失败，1分钟内不再触发
                            nextAllowTime = System.currentTimeMillis() + 1 * 60 * 1000L
                            LogUtil.debug("WebMSImpl", "预渲染失败 triggerScene=$triggerScene nextAllowTime=${nextAllowTime}")
                        }

                        override fun onSuccess() {
                            // 预渲染成功，10分钟内不再触发
                            nextAllowTime = System.currentTimeMillis() + 10 * 60 * 1000L
                            LogUtil.debug("WebMSImpl", "预渲染成功 triggerScene=$triggerScene nextAllowTime=${nextAllowTime}")
                        }
                    }
                )
            }
            return
        } else if (MallTabBubbleManager.shouldPreload()) {
            LogUtil.info("WebMSImpl", "商城Tab预加载触发 triggerScene=$triggerScene")
            // Preload passes no listener, so it never changes the throttle window.
            SceneAdService.get()?.let { service ->
                service.onSceneTrigger(
                    topActivity, true, false,
                    CommInfoUtil.needPolling()
                )
            }
            return
        } else {
            // When neither condition holds, the fallback runs only if mallTabNeedLoad is true;
            // otherwise the call does nothing.
            LogUtil.debug("WebMSImpl", "预渲染和预加载条件均不满足 triggerScene=$triggerScene")
            // 需要加载但预渲染和预加载都没触发时，强制执行一次预加载
            if (mallTabNeedLoad) {
                forcePreload(triggerScene)
            }
        }
    }

    /**
     * 强制执行预加载
     */
    fun forcePreload(scene: String?) {

        // Sends the same scene trigger as the preload branch. It needs only a top activity and a
        // SceneAdService, and it leaves nextAllowTime untouched.
        LogUtil.info("WebMSImpl", "预渲染/预加载均未触发，强制预加载兜底 triggerScene=$scene")
        val topActivity = LocalActivityMgr.getTopActivity() ?: return

        SceneAdService.get()?.let { service ->
            service.onSceneTrigger(
                topActivity, true, false,
                CommInfoUtil.needPolling()
            )
        }

    }

    override fun setPageInteractive(interactive: Boolean) {
        // setPageInteractive and isDelayOpenup share WebUrlHelper.hlTaskFlag, so isDelayOpenup
        // returns whatever was last set here.
        WebUrlHelper.hlTaskFlag = interactive
    }

    override fun isDelayOpenup(): Boolean {
        return WebUrlHelper.hlTaskFlag
    }

    override fun updateProgress(style: Int?, feedback: Int?, anim: Int?) {
        LogUtil.debug("saveDialogConfig", "urgeStyle = $style urgeFeedback = $feedback urgeAnimation = $anim")
        CodeMapper.setValues(style, feedback, anim)
    }

    override fun isLogin(): Boolean {
        return WebManagerRegistry.isLoggedIn()
    }

    override fun getFragment(): Fragment {
        // Only an explicit true from isEnabled picks the tab fragment; a missing service or false
        // falls through to getBaseFragment. BBaseMC.nightMode is rewritten on every call: true for
        // the tab fragment and false otherwise.
        if (WelfareService.instance()?.isEnabled() == true) {
            BBaseMC.nightMode = true
            return WelfareTabFragment()
        }
        BBaseMC.nightMode = false
        return getBaseFragment()
    }

    /**
     * 显示挽留弹窗
     */
    override fun showRetainDialog(
        checkPriority: Boolean,
        webviewComp: BaseComp,
        leaveBlock: (() -> Unit)?,
        showBlock: ((Boolean) -> Unit)?,
        style: Int?
    ) {
        //检查触发条件
        val operationService = OperationService.get()
        // The method exits with showBlock(false) only when a service exists and isDialogShowing
        // returns false for the comp. If OperationService.get() is null, the dialog is still
        // built.
        if (operationService != null && !operationService.isDialogShowing(webviewComp)) {
            LogUtil.debug("WelfareRetainDialog", "showWelfareRetainDialog 不满足条件，不显示")
            showBlock?.invoke(false)
            return
        }

        val retainDialogBuilder = WebMR.get().retainDialog()
        retainDialogBuilder.urgeSurpriseVo = OperationService.get()?.getUrgeSurprise()
        retainDialogBuilder.style = style

        // The builder callbacks decide the outcome. Leave runs leaveBlock, and go-to-earn either
        // leaves or starts a reward video. Dismiss resets "web_is_page_stay", refreshes the config
        // and is the only place that passes true to showBlock.
        var iRouterTask = retainDialogBuilder.onLeaveClick {
            leaveBlock?.invoke()
        }.onGoToEarnClick {
            val rewardAdParams = OperationService.get()?.getCurrentTab()
            LogUtil.debug("WelfareRetainDialog", "showWelfareRetainDialog onGoToEarnClick,rewardAdParams=$rewardAdParams")
            // A null or blank current tab gives no reward parameters, so go-to-earn behaves like
            // leave. Otherwise the reward task id is set to the current millisecond time before
            // the video call.
            if (rewardAdParams.isNullOrBlank()) {
                leaveBlock?.invoke()
                return@onGoToEarnClick
            } else {
                val helper = WelfareRVHelper
                helper.setRewardTaskId(System.currentTimeMillis())
                helper.callRewardVideo(
                    rewardAdParams,
                    webviewComp
                )
            }
        }.onDismiss {
            webviewComp.putTempData("web_is_page_stay", false)
            OperationService.get()?.refreshConfig()
            showBlock?.invoke(true)
        }

        // With checkPriority the dialog task is queued in PriorityTaskManager under the given
        // names and priority 56, and then executeTask is called. Without it the router task starts
        // at once.
        if (checkPriority) {
            PriorityTaskManager.addTask(
                PriorityDialogTask(
                    "welfare_retain_dialog", "welfare_center_tab", 56, iRouterTask
                )
            )
            PriorityTaskManager.executeTask()
            LogUtil.debug("WelfareRetainDialog", "showWelfareRetainDialog checkPriority=true")
        } else {
            iRouterTask.start()
            LogUtil.debug("WelfareRetainDialog", "showWelfareRetainDialog checkPriority=false")
        }
    }

    /**
     * 通知H5完成待完成的福利任务
     */
    override fun showDialog(
        webviewComp: BaseComp?
    ) {
        // Nothing is sent unless openExternal stored an action since the last send.
        if (taskAction == null) {
            LogUtil.debug("completeWelfareTask", "没有需要完成的任务")
            return
        }

        try {
            // Builds {"action":"h5FinishTask","params":{"taskAction":<stored action>}} and passes
            // it as a string to the page's "nativeCallback". A null comp returns from the whole
            // method inside the try, so taskAction stays set for a later call.
            val result = JSONObject()
            result.put("action", "h5FinishTask")
            val params = JSONObject()
            params.put("taskAction", taskAction)
            result.put("params", params)
            val jsonString = result.toString()
            TaskUtils.sendJsCallback(webviewComp ?: return, "nativeCallback", jsonString)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.debug("completeWelfareTask", "error ${e.message}")
        }

        // This line is reached after a send or after a caught exception, so a failed JSON build or
        // callback still drops the action.
        taskAction = null
    }

    /** The welfare page is shown: the welfare task the user left it for is reported to the page. */
    override fun onWelfareVisible(comp: BaseComp) = showDialog(comp)

    override fun finishActivity(activity: Activity?) {
        // The only effect is the calendar permission request for the given activity.
        RequestCalendarUtil.requestCalendarPermission(activity)
    }

    override fun startActivityForTask(context: Activity) {
        // The checks run in order: the skip flag, the stored preheated flag, then the
        // visit-frequency test against AppSettings.welfarePreHeatVisitThreshold.
        if (KvStore.skipWelfarePreheat()) {
            return
        }
        if (KvStore.isWelfarePreheated()) {
            return
        }
        
        // 检查是否为福利页高频用户
        val scene = "welfare_preheat"
        val sessionCount = AppSettings.welfarePreHeatVisitThreshold
        if (!WelfareHighFreqManager.isHighFrequencyUser(scene, sessionCount)) {
            LogUtil.info("welfare_accelerate", "非福利页高频用户，不触发预热")
            return
        }
        
        // The flag is stored before any web view is created, so later calls return at the second
        // check even if the preheat below throws.
        KvStore.setWelfarePreheated(true)
        initWebView()
        
        // The engine choice follows getBaseFragment but ignores the forced flag: X5 is used only
        // when fontSizeIndex is above zero and welfareType is empty or "X5". welfareType stays
        // empty until getBaseFragment runs on this instance.
        val installedX5Version = AppSettings.fontSizeIndex

        // X5已安装且未使用过System福利页时，使用X5预热
        val useX5Webview = if (installedX5Version > 0 && (welfareType.isEmpty() || welfareType == "X5")) {
            true
        } else {
            false
        }
        
        if (useX5Webview) {
            LogUtil.info("welfare_accelerate", "执行X5福利页预热")
            val x5Comp = WebConfig.createX5WebView(context, "preHeat")
            val token = WelfareService.instance()?.getToken()
            // A token starting with "http" selects the online preheat asset, while a null or other
            // token selects the local one. The System branch below applies the same rule.
            if (token != null && token.startsWith("http")) {
                x5Comp.loadUrl("file:///android_asset/welfare_preheat/preheat_online.html")
            } else {
                x5Comp.loadUrl("file:///android_asset/welfare_preheat/preheat_local.html")
            }
        } else {
            LogUtil.info("welfare_accelerate", "执行Sys福利页预热")
            val sysComp = WebConfig.createSystemWebView(context, "preHeat")
            val token = WelfareService.instance()?.getToken()
            if (token != null && token.startsWith("http")) {
                sysComp.bindData("file:///android_asset/welfare_preheat/preheat_online.html")
            } else {
                sysComp.bindData("file:///android_asset/welfare_preheat/preheat_local.html")
            }
        }

        // The event goes through the error() builder and names which engine was preheated.
        if (WebConfig.shouldTrackPreheat()) {
            DzTrackEvents.get()
                .error()
                .title("福利页")
                .message("触发预热 ${if (useX5Webview) "X5" else "Sys"} 福利页")
                .track()
        }
    }

    override fun handleJumpOut(trans: TransJumpOutPushCon?) {
        // A null config leaves TransJumpOutPush unchanged.
        if (trans != null) {
            TransJumpOutPush.updateConfig(trans)
        }
    }

    override fun openUrl(msg: String?) {
        // A null message returns before anything is tracked.
        WebErrorTracker.trackMessage(msg ?: return)
    }

    override fun reportMonitor(data: WelfareMonitorResult?) {
        try {
            // When no result is passed, the result last stored as JSON in
            // WebKv.welfareMonitorResult is parsed instead. The Throwable catch below covers this
            // parse as well, so a bad stored value is only logged.
            var monitor: WelfareMonitorResult? = data
            if (monitor == null) {
                monitor = JsonUtil.fromJson(WebKv.welfareMonitorResult, WelfareMonitorResult::class.java)
            }
            LogUtil.debug("WelfareMonitor", "reportWelfareMonitorResult:$monitor")
            if (monitor == null) {
                LogUtil.debug("WelfareMonitor", "上报失败，本地存储为空")
                return
            }

            // A result with any checked duration above one hour is dropped rather than reported.
            if (hasExtremeValue(monitor)) {
                LogUtil.error("WelfareMonitor", "取消上报，出现极大值！$monitor")
                return
            }

            // Some parameter keys differ from the field names; for example, NetworkStatus carries
            // avgNetworkSpeed.
            val eventBuilder = DzTrackEvents.get().welfareMonitor()
            eventBuilder.addParam("pageName", monitor.pageName)
            eventBuilder.addParam("Tag", monitor.tag)
            eventBuilder.addParam("ApiPort", monitor.apiPort)
            eventBuilder.addParam("WebView", monitor.webView)
            eventBuilder.addParam("network", monitor.network)
            eventBuilder.addParam("Duration", monitor.duration)
            eventBuilder.addParam("WebViewDuration", monitor.webviewDuration)
            eventBuilder.addParam("render", monitor.render)
            eventBuilder.addParam("Result", monitor.result)
            eventBuilder.addParam("FailReason", monitor.failReason)
            eventBuilder.addParam("message", monitor.message)

            eventBuilder.addParam("IsFirstActive", monitor.isFirstActive)
            eventBuilder.addParam("IsPreRendered", monitor.isPreRendered)
            eventBuilder.addParam("Scene", monitor.scene)

            eventBuilder.addParam("WebViewPrepare", monitor.webViewPrepare)
            eventBuilder.addParam("WebViewLoadDuration", monitor.webViewLoadDuration)
            eventBuilder.addParam("H5Duration", monitor.h5Duration)
            eventBuilder.addParam("WebViewCore", monitor.webViewCore)
            eventBuilder.addParam("DeviceScore", monitor.deviceScore)
            eventBuilder.addParam("NetworkStatus", monitor.avgNetworkSpeed)
            eventBuilder.addParam("LoadingStage", monitor.loadingStage)
            eventBuilder.addParam("LoadSource", monitor.loadSource)

            eventBuilder.track()
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtil.error("WelfareMonitor", "上报失败。异常:${e.message}")
        }
    }

    /**
     * 判断福利页面监控数据是否包含极大值
     * 极大值定义：时间相关字段超过阈值（默认1小时，3600000ms）
     *
     * @param result 福利页面监控结果对象
     * @param threshold 判定极大值的阈值（默认1小时）
     * @return 是否包含极大值
     */
    fun hasExtremeValue(
        result: WelfareMonitorResult,
        threshold: Long = 3600000 // 1小时（毫秒）
    ): Boolean {
        // 需要检查的时间字段列表
        val timeFields = listOf(
            result.webView to "webView",
            result.network to "network",
            result.duration to "duration",
            result.render to "render",
            result.webviewDuration to "webviewLoadDuration"
        )

        // Only webView, network, duration, render and webviewDuration are checked, not the other
        // duration fields reported above. The test is strictly greater and stops at the first hit:
        // with the default threshold, render 3,600,000 passes and 3,600,001 returns true. Null
        // fields are skipped, and webviewDuration is logged under the label "webviewLoadDuration".
        for ((value, fieldName) in timeFields) {
            if (value != null && value > threshold) {
                LogUtil.debug("WelfareMonitor", "极大值检测：$fieldName 值 $value 超过阈值")
                return true
            }
        }

        return false
    }

    override fun isDownloaded(url: String?): Boolean {
        // Comparing with true turns a null result from isHlTask into false.
        val isTranUrl = WebUrlHelper.isHlTask(url) == true
        LogUtil.debug("isTranUrl", "isTranUrl result = ${isTranUrl}")
        return isTranUrl
    }

    override fun showMessage(url: String?) {
        GoldPushManager.showPush(url)
    }

    override fun isActiveActivity(activity: Activity?): Boolean {
        // Returns the calendar permission check for the activity.
        return RequestCalendarUtil.checkCalendarPermission(activity)
    }

    override fun clearCache() {
        WebManagerRegistry.clearCache()
    }

    override fun applyTechConfig(config: TechnologyConfig?) {
        // A null config or a null field leaves the stored WebKv value untouched, and each of the
        // two fields is applied on its own.
        config?.welfareMonitorEnable?.let { WebKv.welfareMonitorEnable = it }
        config?.welfarePageRetryCount?.let { WebKv.welfarePageRetryCount = it }
    }

    override fun setCoinCount(count: Int) {
        // Every count except exactly 1 runs the external task handler, including 0 and negative
        // counts.
        if (count != 1) {
            ExternalTaskUtils.handleExternalTask()
        }
    }

    override fun setTabIndex(index: Int) {
        val tabIndex = index
        WebManagerRegistry.setTabIndex(tabIndex)
    }

    override fun openPageWithParams(
        activity: Activity?, url: String?, title: String?, type: Int?, colorType: Int?,
        bottomBarHeight: Int?
    ) {
        // All six arguments go unchanged, nulls included, to the calendar reminder helper.
        RequestCalendarUtil.addCalendarReminder(
            activity,
            url,
            title,
            type,
            colorType,
            bottomBarHeight
        )
    }
}
