/*
 * Decides, each time the app returns to the foreground, whether to show a hot-start splash page,
 * treat the return as a cold launch, or only re-run launch parsing and user init. onBackground
 * stamps the background time in SplashDataHolder and cancels pending work. onForeground compares
 * that stamp with configured thresholds, may reset ad and task state and route to the home tab,
 * then schedules a task 100 ms later that either starts the hot splash or parses the intent, runs
 * deep links and requests user init. register must be called before any of these callbacks arrive.
 */
package com.dz.business.splash.utils

import android.app.Activity
import android.os.Build
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailPlayerService
import com.dz.business.base.flutter.FlutterService
import com.dz.business.base.main.MainMR
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.base.splash.InitCallback2
import com.dz.business.base.splash.SplashDrawableHolder
import com.dz.business.base.splash.SplashEvents
import com.dz.business.base.splash.SplashMR
import com.dz.business.base.splash.SplashService
import com.dz.business.base.splash.data.InitBean
import com.dz.business.base.splash.interfaces.SplashInterface
import com.dz.business.base.ui.BaseUiCallback
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.OCPCManager
import com.dz.business.base.video.VideoService
import com.dz.business.base.welfare.WelfareEvents
import com.dz.business.base.welfare.data.WelfareChannelInfo
import com.dz.business.splash.data.SplashDataHolder
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.foundation.base.data.kv.KvStore
import com.dz.foundation.base.manager.task.Task
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.RequestException
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.data.AdDataConfig
import com.dz.platform.ad.lifecycle.AdLifecycle
import com.dz.platform.common.base.ui.PageIdProvider
import org.json.JSONObject
import java.net.URLDecoder

/**
 * A single shared instance, so every field below keeps its value across all activities for the
 * whole process.
 */
object HotSplashManager : AppLifecycleMonitor.LifecycleCallback, SplashInterface {

    /**
     * Page id of the activity that last came to the foreground; null when that activity is not a
     * PageIdProvider.
     */
    private var currentPageId: String? = null
    /**
     * Within this object, it is set false when a foreground pass starts and true when its
     * scheduled task ends. If onBackground cancels that task first, it stays false until a later
     * task finishes.
     */
    private var hotSplashEnabled = true
    /**
     * Epoch milliseconds of the last foreground entry that was not in picture-in-picture; null
     * until the first such entry.
     */
    private var lastForegroundTime: Long? = null

    val adLifecycle: AdLifecycle = AdLifecycle()
    /**
     * Kept so onBackground can cancel the delayed task if the app leaves again within 100 ms.
     */
    private var foregroundTask: Task? = null

    @JvmStatic
    fun setHotSplashEnabled(hotSplashEnabled: Boolean) {
        this.hotSplashEnabled = hotSplashEnabled
    }

    // 下次热启动时是否需要重新解析 intent
    private var needParseIntent = true
    var coldLaunchReady = true
    /**
     * An empty string means no launch type has been set for the current foreground pass.
     */
    private var launchType = ""

    override fun isHotSplashEnabled(): Boolean {
        return hotSplashEnabled
    }

    override fun getCurrentPageId(): String? {
        return currentPageId
    }

    override fun getLaunchType(): String {
        return launchType
    }

    override fun getLastForegroundTime(): Long? {
        return lastForegroundTime
    }

    override fun onActivityActive(activeActivity: Activity) {
    }

    override fun onForeground(activity: Activity) {
        LogUtil.logDebug("SplashHot", "进入前台， 栈顶Activity：${activity.javaClass.simpleName}")

        // isInPictureInPictureMode exists only from API 24, so older devices are treated as never
        // in picture-in-picture.
        val inPictureInPicture =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode
        // A system PiP window and a non-empty PiP title from the detail player both count as
        // small-window playback. Returning here skips the hot splash and the hot-to-cold restart,
        // and leaves the other fields untouched, but it still forces the next pass to re-parse the
        // intent.
        if (inPictureInPicture || !DetailPlayerService.get()?.getPipTitle().isNullOrEmpty()) {
            LogUtil.logDebug("SplashHot", "当前在小窗播放，停止热启动、热转冷")
            needParseIntent = true
            return
        }
        handleDeepLink(LaunchUtil.getDeepLink())
        // Kept false while this pass runs and reset at the end of the scheduled task.
        setHotSplashEnabled(false)
        lastForegroundTime = System.currentTimeMillis()
        currentPageId = (activity as? PageIdProvider)?.getPageId()
        // Clears any launch type left from the previous pass; a blank value does not post the
        // ready event.
        setLaunchType("")

        var isHotColdStart = false
        // coldStartTime is in minutes, since it is multiplied by 60 and compared against seconds.
        val hotToColdSplashStartTime = BBaseMC.coldStartTime?.toInt()
        // Example: coldStartTime 30 gives a threshold of 1800 s; backgrounded at 1000 s and
        // resumed at 3000 s gives 2000 > 1800, so this is a hot-to-cold start. A zero threshold,
        // or backgroundSeconds of 0 (never stamped, or cleared by an earlier task), disables it.
        if (hotToColdSplashStartTime != null && SplashDataHolder.backgroundSeconds != 0L && hotToColdSplashStartTime != 0 && System.currentTimeMillis() / 1000 - SplashDataHolder.backgroundSeconds > hotToColdSplashStartTime * 60) {
            LogUtil.logDebug("SplashHot", "热转冷 重启应用, coldStartTime==${hotToColdSplashStartTime}")
            isHotColdStart = true
            // Resets ad and priority-task state, tells splash listeners the splash has ended,
            // refreshes the video list and tells Flutter this is a forced launch.
            adLifecycle.reset()
            PriorityTaskManager.reset()
            DzTrackEvents.getInstance().error().setMessage("").track()
            SplashEvents.getBus().observeSplashEnd().post(1)
            VideoService.getInstance()?.refreshVideoList()
            FlutterService.service?.sendEvent("appLaunch", mapOf("value" to "forceLaunch"))

            // The home-tab jump happens only if more than 2000 ms have passed since
            // BBaseMC.lastSyncTime; the deep-link jump below uses the same guard.
            if (System.currentTimeMillis() - BBaseMC.lastSyncTime > 2000) {
                // 热转冷时，跳转到首页
                val mainIntent = MainMR.router.main()
                mainIntent.selectedTab = "home"
                mainIntent.start()
            }
        }

        // Runs 100 ms after onForeground returns, so isHotColdStart and activity are captured from
        // this pass.
        foregroundTask = TaskManager.schedule(100) {
            LogUtil.logDebug("SplashHot", "开始处理热启动任务")
            // When a splash activity is already the foreground activity, nothing is shown or
            // requested; only the two flags at the end are reset.
            if (activity.javaClass.simpleName != "HotSplashActivity" && activity.javaClass.simpleName != "SplashActivity") {
                if (shouldShowHotSplash()) {
                    LogUtil.logDebug("SplashHot", "拉起热启动页面")
                    val qmap = QmapNode()
                    qmap.eventType = "page_view"
                    DzTrackEvents.getInstance().hivePv().withEvent("page_view").omap(
                        OmapNode().apply {
                            rgts = AppSettings.registerTime()
                            nowChTime = AppSettings.nowChTime
                            is_login = if (CommInfoUtil.isLogin()) 1 else 0
                            pageName = ""
                        }
                    ).qmap(qmap).track()
                    SplashService.getInstance()?.setSplashVisible(true)
                    // Only an activity currently showing a draw ad makes the detail player leave
                    // PiP before the splash covers it.
                    if (activity is BaseUiCallback) {
                        if (activity.isShowingDrawAd()) {
                            DetailPlayerService.get()?.onPipExit()
                        } else {
                            LogUtil.logDebug(
                                "SplashHot",
                                "热开屏盖住的是看剧页(非draw广告)，不打热开屏遮挡意图"
                            )
                        }

                    }
                    val hotSplashIntent = SplashMR.getInstance().hotSplash()
                    hotSplashIntent.needParseIntent = getNeedParseIntent()
                    // 1 marks a hot-to-cold start and 2 a plain hot start; the same codes are
                    // passed to requestUserInit below.
                    hotSplashIntent.launchType = if (isHotColdStart) 1 else 2
                    hotSplashIntent.start()
                } else {
                    LogUtil.logDebug("SplashHot", "无页面的热启动")
                    LogUtil.logDebug("SplashHot", "无页面的热启动 activity =${activity.intent.data}")
                    // Launch source and deep link are parsed from the activity intent only when
                    // the flag asks for it.
                    if (getNeedParseIntent()) {
                        LaunchUtil.parseLaunchFrom(activity)
                    } else {
                        LogUtil.logDebug("SplashHot", "无需重新解析Intent、LaunchFrom、deeplink")
                    }
                    var canJump = false
                    if (System.currentTimeMillis() - BBaseMC.lastSyncTime > 2000) {
                        canJump = JumpUtil.executeDeepLink()
                        LogUtil.logDebug("SplashJump", "执行deeplink跳转，结果：$canJump")
                    }
                    // Init errors are ignored. On success, the splash drawable holder is marked as
                    // cold start and the ad manager receives the user auth info.
                    InitUtil.requestUserInit(if (isHotColdStart) 1 else 2, "无热启动页面的热启动",
                        object : InitCallback2 {
                            override fun onInitSuccess(initBean: InitBean) {
                                SplashDrawableHolder.setColdStart(true)
                                if (OCPCManager.getOcpcTag().isNullOrEmpty() && !canJump) {
                                    LogUtil.logDebug("SplashJump", "${JumpUtil.getLastJumpResult()}")
                                }
                                AdManager.setUserInfo2(InitUtil.getUserAuthInfo())
                            }

                            override fun onInitError(error: RequestException) {

                            }
                        })
                    setHotSplashEnabled(true)
                }
                // Clearing the stamp makes both shouldShowHotSplash and the hot-to-cold check
                // return false until onBackground stamps it again.
                SplashDataHolder.backgroundSeconds = 0
                com.dz.business.base.ad.AdManager.get()?.clearAdCache("")
            }
            // Restored to true so the next foreground pass re-parses the intent unless something
            // clears it first.
            setNeedParseIntent(true)
            setHotSplashEnabled(true)
        }
    }

    // 后台停留时间超过配置的阈值时才展示热开屏
    fun shouldShowHotSplash(): Boolean {
        val activity = LocalActivityMgr.getTopActivity()
        val isCurDraw =
            activity is BaseUiCallback

        // The user-specific threshold applies only when the top activity is a BaseUiCallback and
        // the configured value is not -1; otherwise the default threshold is used. Both are in
        // seconds.
        val userSsBehavior = if (isCurDraw && AdDataConfig.userSsBehavior() != -1) {
            AdDataConfig.userSsBehavior()
        } else {
            AdDataConfig.defaultSsBehavior()
        }
        val curTime = System.currentTimeMillis() / 1000

        val lastBackgroundPeriod = curTime - SplashDataHolder.backgroundSeconds
        LogUtil.logDebug(
            "SkyLoader",
            "${lastBackgroundPeriod}${userSsBehavior}${isCurDraw}${
                AdDataConfig.userSsBehavior()
            }${AdDataConfig.defaultSsBehavior()}s userSsBehavior"
        )
        // Example: threshold 30 and backgrounded 45 s ago gives 45 > 30, so the splash shows
        // unless isSkipSplash. A threshold of 0, or a stamp of 0, always gives false.
        return (userSsBehavior != 0 && SplashDataHolder.backgroundSeconds != 0L && lastBackgroundPeriod > userSsBehavior) && !CommInfoUtil.isSkipSplash()
    }

    /**
     * A non-blank type also posts the splash-ready event; a blank type is only stored.
     */
    fun setLaunchType(launchType: String) {
        this.launchType = launchType
        LogUtil.logDebug("HOT_LAUNCH", "最新热启动类型：$launchType")
        if (launchType.isNotBlank()) {
            SplashEvents.getBus().observeSplashReady().post(1)
        }
    }

    fun setNeedParseIntent(needParseIntent: Boolean) {
        this.needParseIntent = needParseIntent
    }

    fun getNeedParseIntent(): Boolean {
        return needParseIntent
    }

    /**
     * onForeground and onBackground are called only after this registration.
     */
    fun register() {
        AppLifecycleMonitor.addCallback("", this)
    }

    /**
     * The second-resolution stamp drives both foreground thresholds; the millisecond value is
     * stored separately in backgroundMillis. Cancelling foregroundTask stops a splash or init that
     * was queued but has not run yet.
     */
    override fun onBackground(activity: Activity) {
        SplashDataHolder.backgroundSeconds = System.currentTimeMillis() / 1000
        foregroundTask?.cancel()
        SplashDrawableHolder.setAdShowing(true)
        KvStore.setState(2)
        SplashDataHolder.backgroundMillis = System.currentTimeMillis()
        LogUtil.logDebug("SplashHot", "")
    }

    // 解析快捷方式 deeplink，福利页时分发所选子频道
    private fun handleDeepLink(deepLink: String) {
        // The link is URL-decoded and must contain "action=main". Everything after the first
        // "param=" is parsed as JSON. Example:
        // param={"selectedTab":"welfare","selectChildChannel":"mall"} posts channel index 1.
        // Malformed JSON or bad encoding is caught and logged, so onForeground continues.
        if (deepLink.isBlank()) return
        try {
            val decodedDeepLink = URLDecoder.decode(deepLink, "UTF-8")
            // 检查 action 是否为 main
            if (!decodedDeepLink.contains("action=main")) {
                LogUtil.logDebug("shortcuts", "DeepLink not for main action: $decodedDeepLink")
                return
            }
            val paramStr = decodedDeepLink.substringAfter("param=", "")
            if (paramStr.isBlank()) {
                LogUtil.logDebug("shortcuts", "No param found in deepLink: $decodedDeepLink")
                return
            }
            val paramJson = JSONObject(paramStr)
            val selectedTab = paramJson.optString("selectedTab", "")
            val selectedChildChannel = paramJson.optString("selectChildChannel", "")
            LogUtil.logDebug("福利页热启动","DeepLink解析结果：selectedTab=$selectedTab, channel=$selectedChildChannel")
            // 处理 selectedTab = welfare 的逻辑
            if (selectedTab.equals("welfare", ignoreCase = true)) {
                // Only "mall" maps to 1; any other value, including an empty or missing channel,
                // maps to 0.
                val channelIndex = if (selectedChildChannel == "mall") 1 else 0
                WelfareEvents.getEvents().getChannelInfoEvent().post(WelfareChannelInfo(channelIndex))
                LogUtil.logDebug("shortcuts", "Welfare tab selected, channel=$selectedChildChannel, tabIndex=$channelIndex")
            } else {
                LogUtil.logDebug("shortcuts", "selectedTab 不是 welfare，忽略")
            }
        } catch (e: Exception) {
            LogUtil.logError("shortcuts", "Failed to parse deepLink: $deepLink, error=${e.message}")
        }
    }

}
