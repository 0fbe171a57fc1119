/*
 * Drives the splash screen for cold and hot starts: it decides whether a splash ad should be
 * requested, loads it, turns load and display callbacks into adStatus values and tracking events,
 * and shows the loaded ad once. Subclasses supply logTag and splashType, where 2 means hot start
 * and any other value means cold. goMainStartListener is the entry point: it records the start
 * time, starts a single timeout timer that sets timeoutState, then either skips the ad or calls
 * loadSplashAd, which gates on app state before requestSplashAd calls AdManager.loadSplashAd. The
 * listener stores the ad wrapper in splashAd, which showSplashAd later displays and
 * destroyHotSplashAd clears.
 */
package com.dz.business.splash.vm

import android.app.Activity
import android.view.ViewGroup
import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.jump.AdJumpDetectInfo
import com.lanvivio.base.jump.AdRegion
import com.dz.business.base.BBaseMC
import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.CountDownTimer
import com.dz.business.base.utils.OCPCManager
import com.dz.business.base.vm.PageVM
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.utils.HotSplashManager
import com.dz.business.splash.utils.InitUtil
import com.dz.business.splash.utils.LaunchUtil
import com.dz.business.splash.utils.SplashUtils
import com.dz.business.track.data.AdInteractionType
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.RandomUtils
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.router.RouteIntent
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.callback.SeriesAdListener
import com.dz.platform.ad.data.AdDataConfig
import com.dz.platform.ad.data.AdStrategyChecker
import com.dz.platform.ad.sky.SkyAdWrapper
import com.dz.platform.ad.sky.SplashAdWrapper
import com.dz.platform.ad.vo.ColdStartPushAdConfig
import com.dz.platform.ad.vo.SplashAdFactory
import com.dz.platform.ad.vo.SplashAdVo

/**
 * 开屏（冷开屏/热开屏）页面的基础VM
 */
abstract class BaseSplashVM : PageVM<RouteIntent>() {

    /**
     * Static helpers that resolve the splash configuration from a hot/cold flag alone, so they can
     * be used without a view model instance.
     */
    companion object {
        /**
         * 延迟一帧展示开屏广告
         */
        private fun showDelayedSplashAd(adManager: SplashAdWrapper, adContainer: ViewGroup) {
            // Runs from adContainer.post in showSplashAd, so the ad is shown only after the view's
            // message queue has processed earlier work; if getSplashSky() returns null, nothing is
            // shown.
            LogUtil.logDebug("splash_ad_tag", "Showing splash ad with delay")
            adManager.getSplashSky()?.show(adContainer, null)
        }

        /**
         * 冷开屏返回拉活位配置，热开屏返回null
         */
        fun getColdStartPushConfig(isHotSplash: Boolean): ColdStartPushAdConfig? {
            // 热启动，直接返回null
            if (isHotSplash) {
                return null
            }
            // Every cold start gets a config built from the launch source and shortcut key;
            // isPushAd on that config decides whether it is actually used.
            return ColdStartPushAdConfig(LaunchUtil.getLaunchSource(), BBaseMC.shortcutKey)
        }

        /**
         * 获取最新的开屏配置SplashAdOperationVo
         * @param isHotSplash 是否是热开屏
         * @param where 调用位置，用于日志
         */
        fun getSplashAdOperationVo2(
            isHotSplash: Boolean,
            where: String
        ): SplashAdVo {
            // 拉活位配置
            val coldStartPushConfig = getColdStartPushConfig(isHotSplash)
            LogUtil.logDebug(
                "splash_ad_tag",
                "getSplashAdOperationVo() where:$where isColdSplash=${!isHotSplash}, " +
                        "pushType=${coldStartPushConfig?.pushType}, " +
                        "pushSlotId=${coldStartPushConfig?.pushSlotId}"
            )
            // Hot starts always fall to the else branch because the config is null; cold starts
            // use a factory-built ad from the push slot id and push type only when isPushAd is
            // true.
            return when {
                coldStartPushConfig != null && coldStartPushConfig.isPushAd -> {
                    SplashAdFactory.createSplashAd(
                        coldStartPushConfig.pushSlotId,
                        coldStartPushConfig.pushType
                    )
                }

                else -> AdDataConfig.instance.getSplashVo(isHotSplash)
            }
        }
    }

    /**
     * Prefixed to every printLog message so cold and hot subclasses can be told apart in the logs.
     */
    abstract val logTag: String

    /**
     * Assigned only in requestSplashAd, after the position, ad id and block checks have all
     * passed.
     */
    var splashAdVo: SplashAdVo? = null
    /**
     * Filled by the onSeriesAdClick callback, read by showSplashAd, and cleared by
     * destroyHotSplashAd.
     */
    private var splashAd: SplashAdWrapper? = null  // 保存广告对象，用于展示
    /**
     * Rebuilt on each request and sent as the policy field in every tracking event for that
     * request.
     */
    var requestId: String? = null
    val initState = CommLiveData<Int>()  // init初始化
    val adStatus = CommLiveData<Int>()  // 0-未开始请求 1-开始请求 2-请求成功 3-请求失败 20-不展示开屏 21-广告展示 22-广告点击 23-广告关闭
    val timeoutState = CommLiveData<Int>()  // 0-未开始 2-已超时

    /**
     * Evaluated once, when the object is constructed. Without privacy consent the wait is a fixed
     * 2000 ms; otherwise the configured timeout for hot or cold start is used.
     */
    private val defaultTimeout: Long = if (SplashProtocolStore.isPrivacyAgreed()) {
        AdDataConfig.instance.getSplashTimeout(isHotSplash)
    } else {
        2000L
    }

    /**
     * Only goMainStartListener assigns this, and only while it is still null.
     */
    var countDownTimer: CountDownTimer? = null
        private set


    /**
     * All three start at 0 so that observers receive a defined initial state before any loading
     * begins.
     */
    init {
        initState.value = 0
        adStatus.value = 0
        timeoutState.value = 0
    }

    /**
     * 集成方需要提供当前开屏类型，2为热开屏
     */
    abstract val splashType: Int

    /**
     * Any splashType other than 2 counts as cold here, including values that requestSplashAd later
     * rejects.
     */
    private val isHotSplash: Boolean
        get() = splashType == 2

    /**
     * Ends in one of these outcomes: adStatus 0 when the app is not initialized, the ad id is
     * empty, status is already 20, or an exception occurs; adStatus 20 when canShowSplash refuses;
     * otherwise requestSplashAd takes over the status updates.
     */
    private fun loadSplashAd(activity: Activity, adContainer: ViewGroup) {
        try {
            // 开屏广告加载前先设置imei
            if (AppSettings.instance.isImeiEnabled) {
                // The IMEI is handed to AdManager before each load whenever the setting is on, so
                // the ad request can carry it.
                val imei = CommInfoUtil.getImei()
                LogUtil.logDebug("ImeiTag", "开屏广告加载前设置imei==$imei")
                AdManager.setImei(imei)
            }

            val isAppInitialized = AppSettings.instance.isAppInitialized
            if (isAppInitialized) {
                if (adStatus.value != 20) {
                    // Fetched fresh rather than cached because the push-slot config depends on the
                    // current launch source.
                    val splashAdVo = getSplashAdVoFor("initData")
                    if (splashAdVo.getAdId().isNotEmpty()) {
                        val adShow = AdManager.canShowSplash(splashAdVo, isHotSplash, true)
                        if (adShow) {
                            requestSplashAd(splashAdVo, activity, adContainer)
                        } else {
                            // Uses the same retry count that the frequency-limit failure path
                            // sets.
                            SpeedUtil.instance.setRetryCount(2)
                            printLog("不需要展示开屏广告", "splash_ad_tag")
                            adStatus.value = 20
                        }
                    } else {
                        printLog("广告id为空，停止加载")
                        printLog("广告id为空，停止加载", "splash_ad_tag")
                        adStatus.value = 0
                    }
                } else {
                    printLog("app未初始化，取消广告加载")
                    adStatus.value = 0
                }
            } else {
                printLog("app未初始化，取消广告加载")
                adStatus.value = 0
            }
        } catch (e: Exception) {
            // A thrown exception leaves status at 0 (not started) instead of 3 (failed).
            e.printStackTrace()
            printLog("广告加载出现异常, ${e.message}")
            adStatus.value = 0
        }
    }

    fun requestSplashAd(splashAdVo: SplashAdVo, activity: Activity, adContainer: ViewGroup) {
        // Splash type 1 maps to 18 and type 2 to 19; any other type yields -1, which the check
        // below rejects.
        val adPosition = when (splashType) {
            1 -> {
                18
            }

            2 -> {
                19
            }

            else -> -1
        }
        // Rejects the request before anything is sent: status 3 and launch type "未配置".
        if (adPosition < 0 || splashAdVo.getAdId().isEmpty()) {
            printLog(
                "开屏广告必备信息错误 adPosition:$adPosition, adId: ${splashAdVo.getAdId()}",
                "splash_ad_tag"
            )
            adStatus.value = 3
            HotSplashManager.setLaunchType("未配置")
            return
        }

        // A blocked strategy is reported as "not shown" (20), not as a failure.
        val isBlocked = AdStrategyChecker.instance.isBlocked(isHotSplash)
        if (isBlocked) {
            adStatus.value = 20
            HotSplashManager.setLaunchType("配置未展示")
            return
        }

        this.splashAdVo = splashAdVo
        val splashAdId = splashAdVo.getAdId()
        val adId = splashAdId
        val blockConfigId = splashAdVo.blockConfigId
        printLog("开屏广告流量请求上报 adid：$adId ", "splash_ad_tag")
        // The traffic-reach event is reported before the request id is built, once the position,
        // ad id and block checks have passed.
        reportTrafficReachEvent(adPosition, adId, blockConfigId)

        var requestStart = System.currentTimeMillis() // 开始请求时间
        // Example: uid "u1", start time 5000 and a random value of 437 give "u1_5000_437".
        requestId = AppSettings.instance.uid + "_" + requestStart + "_" + RandomUtils.randomInt(999, 100)

        printLog("开始请求开屏广告，adid：$adId", "splash_ad_tag")

        OCPCManager.reportSplashRequest()
        adStatus.value = 1

        // Reset right before the load, so cost times exclude the reporting above; the listener
        // closures capture this variable.
        requestStart = System.currentTimeMillis() // 开始请求时间
        AdManager.loadSplashAd(
            splashAdVo = splashAdVo,
            physicalPosId = adPosition,
            activity = activity,
            defaultWidth = ScreenUtil.getScreenWidth(),
            defaultHeight = (ScreenUtil.getScreenHeight() * 0.86f).toInt(),
            adId = adId,
            bookId = LaunchUtil.getLaunchSource(),
            chapterId = "",
            startTimer = splashStartTime,
            callback = object : SeriesAdListener {
                // Timing state private to this request's listener. loadSuccessTime is set in
                // onSeriesAdPause and is the base for the cost values reported by the show, close
                // and click events.
                var loadSuccessTime: Long = 0 // 成功加载时间
                var showTime: Long = 0 // 展示时间
                // Set by onSeriesStartLoad and onSeriesEndLoad, and reported as slotId in the
                // response events.
                var seriesStartTime: Long = 0
                var seriesLoadCost: Long = 0

                // Load failure: the retry count is 3 for the no-series error, 2 for the frequency
                // limit and 4 otherwise; status becomes 3, and no response event is tracked for
                // the no-series error.
                override fun onSeriesAdLinkEvent(ad: SplashAdWrapper, type: String?, result: String?) {
                    SpeedUtil.instance.setDiskUsage(System.currentTimeMillis())
                    LogUtil.logDebug(
                        "AppLaunch",
                        "App启动 -> 广告超时无填充耗时:" + (System.currentTimeMillis() - SpeedUtil.instance.switchTime)
                    )
                    LogUtil.logDebug("StartUp", "广告超时无填充")
                    printLog("开屏广告请求失败：$result", "splash_ad_tag")
                    if (type == ErrorCode.REQUEST_NO_SERIES.codeStr) {
                        SpeedUtil.instance.setRetryCount(3)
                    } else if (type == ErrorCode.REQUEST_FORBID_BY_FREQUENCY.codeStr) {
                        SpeedUtil.instance.setRetryCount(2)
                    } else {
                        SpeedUtil.instance.setRetryCount(4)
                    }
                    adStatus.value = 3
                    if (ErrorCode.REQUEST_NO_SERIES.codeStr != type) {
                        DzTrackEvents.get()
                            .adResponse()
                            .adWrapper(ad)
                            .policy(requestId)
                            .adPos(adPosition).adId(adId).adScene(30)
                            .requestType(2).status(type + result)
                            .errorCode(type)
                            .errorMsg(result)
                            .costTime(System.currentTimeMillis() - requestStart)
                            .slotId(seriesLoadCost)
                            .userTactics(splashAdVo.userTacticsVo)
                            .track()
                    } else {
                        printLog("开屏不上报", "splash_ad_tag")
                    }
                }

                // Display callback; status 21 is published only after the show event has been
                // tracked.
                override fun onSeriesAdShow(ad: SplashAdWrapper) {
                    printLog("开屏广告展示", "splash_ad_tag")

                    var current = System.currentTimeMillis()
                    LogUtil.logDebug(
                        "AppLaunch",
                        "App启动 -> 开屏广告展示耗时:" +
                                (current - SpeedUtil.instance.switchTime)
                    )

                    showTime = System.currentTimeMillis() // 记录展示时间

                    // For cold starts the push type, when non-empty, is stored as the network type
                    // that the show event reports.
                    val coldStartPushConfig = getColdStartPushConfig(isHotSplash)
                    if (coldStartPushConfig != null) {
                        val userAdType = coldStartPushConfig.pushType
                        if (!userAdType.isNullOrEmpty()) {
                            LogUtil.logDebug("AutoRunLog", "userAdType=$userAdType")
                            SpeedUtil.instance.setNetworkType(userAdType)
                        }
                    }

                    DzTrackEvents.get()
                        .adShow()
                        .networkType(SpeedUtil.instance.networkType)
                        .shownAd(ad)
                        .policy(requestId)
                        .adPos(adPosition)
                        .adId(adId).adScene(30).requestType(2)
                        .costTime(System.currentTimeMillis() - loadSuccessTime)
                        .userTactics(splashAdVo.userTacticsVo)
                        .blockConfigId(splashAdVo.blockConfigId)
                        .resShowType(ad.getSkyResShowType())
                        .track()
                    // The ecpm, ad tag and show time are recorded only for cold starts.
                    if (!isHotSplash) {
                        SpeedUtil.instance.setFrameRate(ad.ecpm)
                        SpeedUtil.instance.setDeviceId(ad.adTag)

                        current = System.currentTimeMillis()
                        SpeedUtil.instance.setFpsCount(current)
                    }

                    SpeedUtil.instance.setRetryCount(5)
                    adStatus.value = 21
                }

                // Close callback: status 23 is set before the close event, whose duration is
                // measured from showTime.
                override fun onSeriesAdClose(ad: SplashAdWrapper) {
                    LogUtil.logDebug(
                        "AppLaunch",
                        "App启动 -> 开屏广告被关闭耗时:" + (System.currentTimeMillis() - SpeedUtil.instance.switchTime)
                    )
                    printLog("开屏广告被关闭", "splash_ad_tag")

                    adStatus.value = 23

                    DzTrackEvents.get()
                        .adClose()
                        .adWrapper(ad)
                        .policy(requestId)
                        .adPos(adPosition).adId(adId)
                        .adScene(30).requestType(2)
                        .durationText((System.currentTimeMillis() - showTime).toString())
                        .elapsedTime(System.currentTimeMillis() - showTime)
                        .costTime(System.currentTimeMillis() - loadSuccessTime)
                        .userTactics(splashAdVo.userTacticsVo)
                        .track()
                }

                // Callbacks from the lower-level ad wrapper are ignored; only the series callbacks
                // drive status.
                override fun onSkyAdError(ad: SkyAdWrapper) {
                }

                override fun onSkyAdLoaded(ad: SkyAdWrapper) {
                }

                // This callback is handled as a click and sets status 22.
                override fun onSeriesAdReward(ad: SplashAdWrapper) {
                    printLog("开屏广告被点击", "splash_ad_tag")

                    adStatus.value = 22

                    DzTrackEvents.get()
                        .adClick()
                        .adReady(ad.isReady())
                        .adSource(ad)
                        .policy(requestId)
                        .adPos(adPosition).adId(adId)
                        .adScene(30).requestType(2)
                        .durationText((System.currentTimeMillis() - showTime).toString())
                        .elapsedTime(System.currentTimeMillis() - showTime)
                        .costTime(System.currentTimeMillis() - loadSuccessTime)
                        .userTactics(splashAdVo.userTacticsVo)
                        .blockConfigId(splashAdVo.blockConfigId)
                        .resShowType(ad.getSkyResShowType())
                        .track()
                }

                // Load success callback: status 2, then a response event with status "0" and
                // costTime = loadSuccessTime - requestStart.
                override fun onSeriesAdPause(ad: SplashAdWrapper) {
                    val current = System.currentTimeMillis()
                    LogUtil.logDebug(
                        "AppLaunch",
                        "App启动 -> 开屏广告请求成功耗时:" + (current - SpeedUtil.instance.switchTime)
                    )

                    LogUtil.logDebug("StartUp", "开屏广告请求成功")
                    printLog("开屏广告请求成功", "splash_ad_tag")
                    SpeedUtil.instance.setDiskUsage(System.currentTimeMillis())
                    loadSuccessTime = System.currentTimeMillis()
                    val status = 2
                    adStatus.value = status

                    DzTrackEvents.get()
                        .adResponse()
                        .splashTime(getSplashTimeout())
                        .adWrapper(ad)
                        .policy(requestId)
                        .adPos(adPosition).adId(adId).adScene(30)
                        .requestType(status).status("0")
                        .costTime(loadSuccessTime - requestStart)
                        .slotId(seriesLoadCost)
                        .userTactics(splashAdVo.userTacticsVo)
                        .track()
                }

                // Marks the start of the series load used to compute seriesLoadCost.
                override fun onSeriesStartLoad() {
                    seriesStartTime = System.currentTimeMillis()
                }

                override fun onSeriesEndLoad() {
                    // A cost is recorded only if a start was seen; for example, a start at 1000
                    // and an end at 1350 give 350.
                    if (seriesStartTime > 0) {
                        seriesLoadCost = System.currentTimeMillis() - seriesStartTime
                    }
                }

                override fun onSeriesAdClick(ad: SplashAdWrapper) {
                    // Stores the wrapper that showSplashAd displays; until this runs, showSplashAd
                    // has nothing to show.
                    splashAd = ad
                }

                // Reports where on the ad the user touched and the time from display to
                // touch-down.
                override fun onSeriesAdRegion(ad: SplashAdWrapper, region: AdRegion, showToDown: Long) {
                    LogUtil.logWarn(
                        "AdJumpDetect",
                        "热开屏 上报广告交互 region=${region.label} showToDown=${showToDown}ms"
                    )

                    DzTrackEvents.get().adInteractive()
                        .adPos(adPosition).adId(adId)
                        .adScene(30)
                        .elapsedTime(showToDown)
                        .region(region.label)
                        .track()
                }

                // Marks the ad ready, and reports MANUAL_CLICK when a touch-down was detected or
                // NONE otherwise.
                override fun onSeriesAdJump(ad: SplashAdWrapper, info: AdJumpDetectInfo) {
                    ad.setReady(true)
                    val interactionType =
                        if (info.hasDown) AdInteractionType.MANUAL_CLICK else AdInteractionType.NONE
                    LogUtil.logWarn(
                        "AdJumpDetect",
                        "热开屏 上报跳转识别 InteractionType=${interactionType.label} info=$info"
                    )
                    DzTrackEvents.get().adJumpDetect()
                        .adSource(ad)
                        .interactionType(interactionType)
                        .thirdClick(info.hasThirdClick)
                        .policy(requestId)
                        .adPos(adPosition)
                        .adId(adId)
                        .adScene(30).userTactics(splashAdVo.userTacticsVo)
                        .track()
                }
            },
            splashBackupTimeout = AdDataConfig.instance.getSplashLoadTimeout(isHotSplash)
        )
    }

    /**
     * Ticks every second, but onTick does nothing; only onFinish matters, and it marks
     * timeoutState as 2 (timed out).
     */
    internal class ColdSplashCountDown(private val timeoutMs: Long, private val vm: BaseSplashVM) :
        CountDownTimer(timeoutMs, 1000L) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            LogUtil.logDebug("StartUp", "开屏等待超时")
            vm.printLog("开屏已超时")
            LogUtil.logDebug("SkyLoader", "业务测冷开屏计时器onFinish, $timeoutMs")
            vm.timeoutState.value = 2
        }
    }

    /**
     * Creates the timer without starting it; goMainStartListener calls start().
     */
    fun createCountDownTimer(timeout: Long): CountDownTimer {
        return ColdSplashCountDown(timeout, this)
    }


    /**
     * Set in goMainStartListener and passed to AdManager as startTimer; it is still 0 if
     * requestSplashAd is called directly first.
     */
    private var splashStartTime = 0L  // 进入开屏去后统一设置的开始时间

    /**
     * 开启goMain监听
     */
    open fun goMainStartListener(activity: Activity, adContainer: ViewGroup) {
        // Steps in order: resolve the timeout, record the start time, start the timer, decide
        // whether to load an ad, then queue cache cleanup and initialization.
        val timeout = getSplashTimeout()
        printLog("开启超时监听，超时时间:$timeout isHotSplash:$isHotSplash")
        splashStartTime = System.currentTimeMillis() // 广告开始加载时间

        // Only one timer per view model; repeated calls neither restart nor replace it.
        if (countDownTimer == null) {
            countDownTimer = createCountDownTimer(timeout).start()
        }

        // When CommInfoUtil reports that it is initialized, the ad is skipped (20) and no request
        // is made.
        if (CommInfoUtil.isInited()) {
            adStatus.value = 20
        } else {
            loadSplashAd(activity, adContainer)
        }

        // Runs on TaskManager, alongside the ad load started above.
        TaskManager.execute {
            SplashUtils.deleteCacheData()
            InitUtil.initialize()
        }
    }

    /**
     * A cold-start push slot uses LaunchUtil's push wait time; every other case uses
     * defaultTimeout, for example 2000 ms when privacy is not yet agreed.
     */
    private fun getSplashTimeout(): Long {
        val coldStartPushConfig = getColdStartPushConfig(isHotSplash)
        return when {
            coldStartPushConfig != null && coldStartPushConfig.isPushAd -> {
                val launchPushWaitTime = LaunchUtil.getPushAdTimeout()
                LogUtil.logInfo(
                    "splash_ad_tag",
                    "冷开屏拉活广告位，最大等待时间：$launchPushWaitTime ms"
                )
                launchPushWaitTime
            }

            else -> defaultTimeout
        }
    }

    /**
     * 开屏广告搀杂了拉活位，所以需要每次都要重新判断是否获取最新的广告
     */
    fun getSplashAdVoFor(where: String): SplashAdVo {
        // Delegates to the companion helper with this instance's hot/cold flag.
        return getSplashAdOperationVo2(isHotSplash, where)
    }

    /**
     * Returns true in this class; subclasses may override it.
     */
    open fun isSplashAdEnabled(): Boolean {
        return true
    }

    /**
     * Defaults to the "splash" tag; every message is prefixed with logTag.
     */
    fun printLog(msg: String, tag: String = "splash") {
        LogUtil.logDebug(tag, "$logTag $msg")
    }

    /**
     * 上报打点
     * @param type 广告位置
     * @param sotId 广告id
     */
    fun reportTrafficReachEvent(type: Int, sotId: String, blockConfigId: String?) {
        printLog(
            "senADTrafficReachEvent 开屏广告触发上报流量请求事件埋点 pos=$type adId=$sotId",
            "splash_ad_tag"
        )
        // Forwards the physical position, ad id and block config id to AdManager.
        AdManager.reportTrafficReach(type, sotId, blockConfigId)
    }

    private var hasShownSplash = false  // 是否已经展示开屏

    /**
     * 展示开屏广告，只允许调用一次
     */
    fun showSplashAd(adContainer: ViewGroup) {
        // The flag is set even when splashAd is still null, so only the first call can ever show
        // an ad.
        if (hasShownSplash) {
            LogUtil.logDebug("SkyLoader", "已经调用过showSplashAd，不再调用")
            return
        }
        hasShownSplash = true

        splashAd?.let { adManager ->
            LogUtil.logDebug("splash_ad_tag", "Removing all views from adContainer")
            // Clears the container first so the ad view is the only child.
            adContainer.removeAllViews()

            // Treated as a GDT resource when the strategy info says so or when the sub-source is
            // "SDK_GDT" or "GDT".
            val isGdtResource = adManager.getSplashSky()?.getStrategyInfo()?.isSdkGdt == true ||
                    adManager.subAdSource == "SDK_GDT" ||
                    adManager.subAdSource == "GDT"

            LogUtil.logDebug(
                "splash_ad_tag",
                "hotSplashNeedDelayShowAD is ${KvConfig.instance.isHotSplashDelayShow()}" +
                        " and isGdtAd=$isGdtResource" +
                        " subAdSource=${adManager.subAdSource}"
            )

            // Display is deferred by one posted frame only when the hot-splash delay flag is on
            // and the ad is a GDT resource; otherwise it is shown at once.
            if (KvConfig.instance.isHotSplashDelayShow() && isGdtResource) {
                // 广点通广告延迟一帧展示
                adContainer.post {
                    showDelayedSplashAd(adManager, adContainer)
                }
            } else  {
                LogUtil.logDebug("splash_ad_tag", "Showing splash ad immediately")
                adManager.getSplashSky()?.show(adContainer, null)
            }
        }
    }

    /**
     * 销毁热开屏广告
     */
    fun destroyHotSplashAd() {
        // Cancels any pending load before dropping the reference, so a later showSplashAd has
        // nothing to display.
        splashAd?.cancelLoading()
        splashAd = null
    }
}
