/*
 * Loads a cold-start splash ad, renders it into a container, and turns the ad SDK's callbacks into
 * SplashStateHolder states and tracking reports. loadSplashAd runs a chain of guards, each of
 * which posts onADFail and stops, then hands AdManager a SeriesAdListener built by
 * createAdCallback. loadAd supplies the container, and the two may run in either order: a load
 * that finishes first sets needShowAd, and loadAd shows the ad later. The callbacks share the
 * request id, ad config and timestamps kept in fields, which later reports read, and onDestroy
 * drops the container and cancels loading.
 */
package com.dz.business.splash.refactor.component.ad

import android.view.ViewGroup
import com.lanvivio.base.data.showparam.SplashShowParam
import com.lanvivio.base.jump.AdJumpDetectInfo
import com.lanvivio.base.jump.AdRegion
import com.dz.business.base.BBaseMC
import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.base.splash.SplashStateHolder
import com.dz.business.base.splash.data.SplashADLoadStateInfo
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.utils.OCPCManager
import com.dz.business.base.vm.BaseVM
import com.dz.business.splash.refactor.component.ad.repository.SplashAdLoadRepository
import com.dz.business.splash.refactor.strategy.ColdLaunchAdLevelCalculator
import com.dz.business.splash.refactor.strategy.ColdLaunchAdPriorityManager
import com.dz.business.splash.utils.LaunchUtil
import com.dz.business.splash.utils.SplashAdTracker
import com.dz.business.splash.utils.SplashReporter
import com.dz.business.splash.utils.SplashUtils
import com.dz.business.track.utis.ColdStartTrace
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.RandomUtils
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.callback.SeriesAdListener
import com.dz.platform.ad.data.AdDataConfig
import com.dz.platform.ad.lifecycle.AdLifecycleTracker
import com.dz.platform.ad.sky.SkyAdWrapper
import com.dz.platform.ad.sky.SplashAdWrapper
import com.dz.platform.ad.vo.SplashAdVo

/**
 *
 *[com.dz.business.splash.refactor.component.ad.repository.SplashAdLoadRepository] 的输入输出层
 */

class SplashAdVM : BaseVM(), SplashAdController{
    private val tag = "SplashAdVM"
    /**
     * 是否需要展示广告
     */
    private var needShowAd = false
    /**
     * 广告开始加载时间
     */
    private var loadStartTime = 0L
    /**
     * Starts as the construction time and is replaced by loadAd; loadSplashAd forwards whatever
     * value it holds at request time to AdManager as the load timeout.
     */
    private var timeoutMillis = System.currentTimeMillis()
    /**
     * Started each time loadAd is called.
     */
    private val adLifecycle = AdLifecycleTracker()
    /**
     * 广告容器
     */
    private var adContainer: ViewGroup? = null

    /**
     * 广告加载成功时间
     */
    private var loadSuccessTime: Long = 0

    /**
     * Set when the ad is shown, and passed to the click and close reports.
     */
    private var showStartTime: Long = 0

    /**
     * Set by onSeriesStartLoad and onSkyAdLoaded, and read by computeSeriesDuration; 0 means no
     * start was recorded.
     */
    private var pauseTime: Long = 0

    /**
     * Elapsed ms from the last pauseTime to onSeriesEndLoad; for example, a start at 1000 and an
     * end at 1350 give 350. Stays 0 if no start was recorded, and is sent as adSlotId in the fill
     * and error reports.
     */
    private var pauseDuration: Long = 0

    /**
     * Set by the onSeriesAdClick callback; showAd renders through it, and onDestroy cancels its
     * loading.
     */
    private var splashSky: SplashAdWrapper? = null

    /**
     * True from onAdShowing until onAdClosed; read by isShowing.
     */
    private var isShowing = false

    private var adVo: SplashAdVo? = null

    /**
     * Built per request in loadSplashAd and sent as policy in the tracker reports.
     */
    private var adRequestId: String? = null
    /**
     * 加载广告
     */
    override fun loadAd(adContainer: ViewGroup, timeoutMillis: Long, where: String) {
        LogUtil.logi(tag, "initAD start --> adContainer=$adContainer")
        ColdStartTrace.logStage("开始initAD")
        SpeedUtil.setOutputTime(System.currentTimeMillis())
        // The container must be stored before the needShowAd check, because showAd draws into
        // adContainer.
        this.adContainer = adContainer
        this.timeoutMillis = timeoutMillis
        adLifecycle.start()
        loadStartTime = System.currentTimeMillis()
        LogUtil.logd(tag, "广告已经提前加载了,检查一下是否需要渲染,needShowAD=$needShowAd")
        // needShowAd is only true when onAdLoaded ran earlier with no container, so the loaded ad
        // is shown now with the custom show timeout or 0.
        if (needShowAd) {
            // 代表提前拉取广告了
            showAd(
                if (AppSettings.isCustomShowTimeoutEnabled()
                ) AppSettings.getCustomShowTimeout() else 0L
            )
            // Cleared so that a later loadAd call does not show the same ad again.
            needShowAd = false
        }
    }

    private fun computeSeriesDuration() {
        if (pauseTime > 0) {
            pauseDuration = System.currentTimeMillis() - pauseTime
        }
    }

    private fun recordSeriesStart() {
        pauseTime = System.currentTimeMillis()
    }
    /**
     * Requests a splash ad unless a guard fails; each failing guard, and any exception, posts
     * onADFail with a code and message and returns. updateState only gates the container check, so
     * preloads pass false and can run before loadAd.
     */
    fun loadSplashAd(where: String, updateState: Boolean, adWhitelist: List<String>? = null) {
        LogUtil.logi(tag, "loadSplashAd -> appInitialized=${AppSettings.isAppInitialized()}, adWhitelist=$adWhitelist")
        try {
            val activityCheckResult = SplashAdLoadRepository.checkAdValidity()
            if (activityCheckResult.isValid.not()) {
                SplashStateHolder.updateState(
                    SplashADLoadStateInfo(
                        method = "onADFail",
                        errCode = activityCheckResult.errCode,
                        errMsg = activityCheckResult.errMsg
                    )
                )
                return
            }
            // 只有自动调用的才需要会判断
            if (updateState && adContainer == null) {
                LogUtil.logd(tag, "广告容器为空，停止加载广告!!!!!!!!!")
                SplashStateHolder.updateState(
                    SplashADLoadStateInfo(
                        method = "onADFail",
                        errCode = "111004",
                        errMsg = "广告容器为空"
                    )
                )
                return
            }
            // A missing top activity posts onADFail; the elvis return hands back updateState's
            // result, which ends the method.
            val activity =
                LocalActivityMgr.getTopActivity() ?: return SplashStateHolder.updateState(
                    SplashADLoadStateInfo(
                        method = "onADFail",
                        errCode = "111004",
                        errMsg = "Invalid activity"
                    )
                )
            val adVo = SplashUtils.getSplashAdVo(where = where)
            LogUtil.logd(tag, "loadAd start")
            val mediationId = adVo.getAdId()
            // The mediation id is stored on BBaseMC before the request goes out.
            BBaseMC.pendingAction = mediationId
            // 请求广告数据
            this.adVo = adVo
            val requestStartTime = System.currentTimeMillis()
            val adBlockConfig = adVo?.blockConfigId
            logColdStart("开屏广告流量请求上报，adid：$mediationId SplashAdVM", "splash_ad_tag")
            SplashUtils.reportSplashAdTraffic(
                pos = 18,
                sotId = mediationId,
                curType = adBlockConfig
            )
            // The id joins the uid, the request start time and a random int with underscores, and
            // is shared by the reports of this request.
            adRequestId = "${AppSettings.getUid()}_${requestStartTime}_${RandomUtils.randomInt(999,100)}"
            // 记录请求开始
            logColdStart("开始请求开屏广告，adid：$mediationId", "splash_ad_tag")
            OCPCManager.onSplashAdRequest()
            SplashStateHolder.updateState(
                SplashADLoadStateInfo(
                    method = "onStartLoad"
                )
            )
            // 记录请求开始时间
            SpeedUtil.setEndTime(System.currentTimeMillis())
            // The priority level picks the whitelist of ad sources for this request and decides,
            // below, whether the request is skipped.
            val currentLevel =   ColdLaunchAdPriorityManager.computeCurrentLevel()

            var whiteAdList = currentLevel.adWhitelist

            // In this mode, the level's whitelist is replaced by a fixed list.
            if (AppSettings.isVibrate()){
                LogUtil.logi(tag, "开发测试模式，仅保留保量广告!!!")
                whiteAdList =  mutableListOf<String>(
                    "888183009","888183006","888183008","888183007",""
                )
            }
            val isAdAssociatedTestLevelStrategyLabTag = AppSettings.isAdStrategySwitchOn()
            val currentCalculateResultLevel = currentLevel.targetLevel.toString()
            val isLowLevelTag = ColdLaunchAdLevelCalculator.isMinLevel(currentLevel.targetLevel)
            val currentDeviceScore = AppSettings.getDeviceScore()
            val notCreateSdkMinDeviceScoreTag =  AppSettings.badgeCount
            val notCreateSdkMaxDeviceScoreTag =  AppSettings.listOffset
            LogUtil.logd("SplashAdLoadRepository", "检查是否命中无广告实验：adStrategySwitch=$isAdAssociatedTestLevelStrategyLabTag " +
                ",本次冷启动使用的档位=$currentCalculateResultLevel" +
                ",是否使用最低档= $isLowLevelTag" +
                " ,当前设备评分=$currentDeviceScore" +
                ",不初始化广告SDK的最低设备评分$notCreateSdkMinDeviceScoreTag" +
                ",不初始化广告SDK的最高设备评分= $notCreateSdkMaxDeviceScoreTag " +
                "")
            // The request is skipped only if the strategy switch is on, the level is the minimum,
            // and the device score is positive and within [badgeCount, listOffset). For example,
            // score 60 with bounds 50 and 80 skips, while a score of 0 or 80 proceeds.
            if (
                isAdAssociatedTestLevelStrategyLabTag &&
                isLowLevelTag &&
                currentDeviceScore > 0 &&
                currentDeviceScore >= notCreateSdkMinDeviceScoreTag&&
                currentDeviceScore < notCreateSdkMaxDeviceScoreTag
            ) {
                LogUtil.logi("SplashAdLoadRepository", "命中【广告升降档实验】，且满足最低档无广告配置，不初始化广告SDK")
                SplashStateHolder.updateState(
                    SplashADLoadStateInfo(
                        method = "onADFail",
                        errCode = "111002",
                        errMsg = "Invalid activity"
                    )
                )
                return
            }
            LogUtil.logd("ColdLaunchAdPriorityManager", "使用的档位=${currentLevel.targetLevel},对应的广告位配置=${whiteAdList?.let { JsonUtil.getGson().toJson(it) }}")
            // 请求广告数据

            ColdStartTrace.logStage("开始请求开屏广告，adid：${mediationId}")

            // The ad is sized to the full screen width and 86% of the screen height; for example,
            // a height of 2400 px gives 2064. The callback captures requestStartTime for the later
            // fill and error reports.
            AdManager.loadSplashAd(
                adVo,
                18,
                activity,
                ScreenUtil.getScreenWidth(),
                (ScreenUtil.getScreenHeight() * 0.86f).toInt(),
                mediationId,
                LaunchUtil.getLaunchScene(),
                "",
                timeoutMillis,
                createAdCallback(requestStartTime),
                whiteAdList,
                AdDataConfig.getMemberBack(false)
            )

        } catch (e: Exception) {
            // Any exception in the guards or the request is posted as onADFail 111004, with a
            // fallback message when e.message is null.
            LogUtil.loge(tag, "广告加载异常: ${e.message}")
            SplashStateHolder.updateState(
                SplashADLoadStateInfo(
                    method = "onADFail",
                    errCode = "111004",
                    errMsg = e.message ?: "未知错误"
                )
            )
        }

    }

    private fun logColdStart(msg: String, tag: String) {
        LogUtil.logd(tag, "冷启动 $msg")
    }

    override fun isShowing(): Boolean {
        return isShowing
    }

    /**
     * 展示广告
     * @param showTimeout 展示超时时间
     */
    private fun showAd(showTimeout: Long?) {
        LogUtil.logd(tag, "showAD---->")
        try {
            // Removing earlier children leaves only the new ad in the container.
            adContainer?.removeAllViews()
            val splashShowParam = SplashShowParam()
            splashShowParam.showTimeout = if (showTimeout == null) 20000L else showTimeout
            splashSky?.getSplashSky()?.show(adContainer, splashShowParam)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.logd(tag, "Ad 显示失败,message=" + e.message)
            SplashStateHolder.updateState(
                SplashADLoadStateInfo(
                    method = "onADFail",
                    errCode = "111004",
                    errMsg = e.message
                )
            )
        }
    }

    /**
     * 上报广告超时事件
     */
    override fun trackAdTimeout(timeOutType: Int) {
        // The timeout type goes into the adPosId slot, alongside the request id and the ad config.
        SplashAdTracker.reportRequestTimeout(
            adPosId = timeOutType,
            policy = adRequestId,
            config = adVo
        )
    }

    /**
     * 清理资源
     */
    override fun onDestroy() {
        adContainer = null
        adVo = null
        // Loading is cancelled before the reference is dropped, because once it is nulled it can
        // no longer be reached.
        splashSky?.cancelLoading()
        splashSky = null
    }


    /**
     * 创建统一广告回调
     */
    private fun createAdCallback(loadStartTime: Long): SeriesAdListener {
        // Routes SDK events to this class's handlers, and the names do not match one to one. A
        // click event goes to onAdStartLoading, link events go to onAdLoadFailed, a reward goes to
        // onAdClick and a pause goes to onAdLoaded.
        return object : SeriesAdListener {
            override fun onSeriesAdShow(ad: SplashAdWrapper) {
                onAdShowing(ad)
            }

            override fun onSeriesAdClose(ad: SplashAdWrapper) {
                onAdClosed(ad)
            }

            override fun onSeriesAdClick(ad: SplashAdWrapper) {
                onAdStartLoading(ad)
            }

            override fun onSeriesAdLinkEvent(
                ad: SplashAdWrapper,
                errCode: String?,
                errMsg: String?
            ) {
                onAdLoadFailed(loadStartTime, ad, errCode, errMsg)
            }


            override fun onSeriesAdRegion(
                ad: SplashAdWrapper,
                adRegion: AdRegion,
                clickTime: Long
            ) {
                SplashAdTracker.reportAdInteraction(
                    region = adRegion,
                    showTime = clickTime,
                    config = adVo
                )
            }

            override fun onSkyAdLoaded(sky: SkyAdWrapper) {
                recordSkyReady()
            }

            /**
             * Sky errors are ignored, and pauseTime keeps its last value.
             */
            override fun onSkyAdError(sky: SkyAdWrapper) {
            }

            override fun onSeriesAdReward(ad: SplashAdWrapper) {
                onAdClick(ad)
            }

            override fun onSeriesAdJump(ad: SplashAdWrapper, info: AdJumpDetectInfo) {
                onAdJump(ad, info)
            }

            override fun onSeriesAdPause(ad: SplashAdWrapper) {
                onAdLoaded(loadStartTime, ad)
            }

            /**
             * The series start and end events bracket the interval stored in pauseDuration.
             */
            override fun onSeriesEndLoad() {
                computeSeriesDuration()
            }

            override fun onSeriesStartLoad() {
                recordSeriesStart()
            }
        }
    }

    /**
     * 广告跳转回调
     */
    private fun onAdJump(
        ad: SplashAdWrapper ,
        info: AdJumpDetectInfo
    ){
        // The wrapper is marked ready before the jump is reported.
        ad.setReady(true)
        SplashAdTracker.reportJumpDetect(
            ad = ad,
            info = info,
            policy = adRequestId,
            config = adVo
        )
    }
    /**
     * 广告加载成功回调
     */
    private fun onAdLoaded(loadStartTime: Long, ad: SplashAdWrapper) {
        // Times are measured from SpeedUtil.switchTime, the same base used in the failure and show
        // handlers.
        val interval = System.currentTimeMillis() - SpeedUtil.switchTime
        //记录启动时间
        LogUtil.logd("AppLaunch", "App启动 -> 开屏广告请求成功耗时:$interval")
        LogUtil.logd("StartUp", "开屏广告请求成功")
        logColdStart("开屏广告请求成功", "splash_ad_tag")
        // Read later by the show request report, by the show-timeout report on close and by the
        // click report.
        loadSuccessTime = System.currentTimeMillis()
        // If the ad loaded before loadAd gave a container, it is only flagged here and loadAd
        // later shows it; the fill report and the onAdLoaded state are sent on both paths.
        if (adContainer == null) {
            // 广告容器尚未设置，标记待展示
            needShowAd = true
        } else {
            // The ad is shown first; then the launch start is recorded.
            showAd(if (AppSettings.isCustomShowTimeoutEnabled()) AppSettings.getCustomShowTimeout() else 0L)
            SplashReporter.recordLaunchStart()
        }
        // The fill is reported with the accumulated pauseDuration.
        SplashAdTracker.reportAdFill(
            ad= ad,
            requestStartTS=loadStartTime,
            adSlotId=pauseDuration,
            policy=adRequestId,
            config=adVo
        )
        SplashStateHolder.updateState(
            SplashADLoadStateInfo(
                method = "onAdLoaded"
            )
        )
    }
    /**
     * Like recordSeriesStart, this resets pauseTime, so pauseDuration counts from whichever of the
     * two ran last.
     */
    private fun recordSkyReady() {
        pauseTime = System.currentTimeMillis()
    }
    /**
     * 广告请求失败回调
     */
    private fun onAdLoadFailed(
        loadStartTime: Long,
        ad: SplashAdWrapper,
        errCode: String?,
        errMsg: String?
    ) {
        LogUtil.loge(tag, "Ad load failed: $errCode, $errMsg")
        //记录启动时间
        val failTime = System.currentTimeMillis() - SpeedUtil.switchTime
        LogUtil.logd("AppLaunch", "App启动 -> 广告超时无填充耗时:$failTime")
        LogUtil.logd("StartUp", "广告超时无填充")
        logColdStart("开屏广告请求失败：$errMsg", "splash_ad_tag")
        SplashReporter.onAdLoadFailed(errCode)
        // The captured request start time is passed as duration, and pauseDuration as adSlotId.
        SplashAdTracker.reportAdError(
            errorCode=errCode,
            errorMsg=errMsg,
            ad=ad,
            duration=loadStartTime,
            adSlotId=pauseDuration,
            policy=adRequestId,
            config=adVo
        )
        // Posted after the reports, with the SDK's code and message, either of which may be null.
        SplashStateHolder.updateState(
            SplashADLoadStateInfo(
                method = "onADFail",
                errCode = errCode,
                errMsg = errMsg
            )
        )
    }
    private fun onAdShowing(ad: SplashAdWrapper) {
        LogUtil.logd(tag, "Ad showing")
        logColdStart("开屏广告展示", "splash_ad_tag")
        val showTime = System.currentTimeMillis() - SpeedUtil.switchTime
        LogUtil.logd("AppLaunch", "App启动 -> 开屏广告展示耗时:$showTime")
        // Read by the click and close reports as the show start.
        showStartTime = System.currentTimeMillis()
        SplashReporter.onAdShown(ad=ad)
        SplashUtils.reportStartupConsume()
        // loadSuccessTime holds the value from the last onAdLoaded, or 0 if none has run.
        SplashAdTracker.reportAdRequest(ad,loadSuccessTime, adRequestId,adVo)
        SpeedUtil.setFrameRate(ad.getFrameRate())
        SpeedUtil.setDeviceId(ad.getDeviceId())
        isShowing = true
        SplashStateHolder.updateState(
            SplashADLoadStateInfo(
                method = "onADShow"
            )
        )
    }
    /**
     * Keeps the wrapper that showAd later renders, then posts onStartLoad again, as loadSplashAd
     * already did at request time.
     */
    private fun onAdStartLoading(ad: SplashAdWrapper) {
        LogUtil.logd(tag, "Ad start loading")
        splashSky =  ad
        SplashStateHolder.updateState(
            SplashADLoadStateInfo(
                method = "onStartLoad"
            )
        )
    }
    private fun onAdClosed(ad: SplashAdWrapper) {
        LogUtil.logd(tag, "Ad closed")
        SplashReporter.onAdClosed()
        // The close report receives loadSuccessTime as showTime and showStartTime as
        // splashAdPosId.
        SplashAdTracker.reportAdShowTimeout(
            ad=ad,
            showTime=loadSuccessTime,
            policy=adRequestId,
            splashAdPosId=showStartTime,
            config=adVo
        )
        // Cleared before onADClose is posted, so isShowing already returns false by then.
        isShowing = false
        SplashStateHolder.updateState(
            SplashADLoadStateInfo(
                method = "onADClose"
            )
        )
    }
    /**
     * 广告点击回调
     */
    private fun onAdClick(
        ad: SplashAdWrapper
    ) {
        LogUtil.logd(tag, "Ad clicked")
        // Reached through the reward event; marks the splash ready before reporting the click with
        // the show and load timestamps.
        SplashReporter.markSplashReady()
        SplashAdTracker.reportAdClick(
            ad = ad,
            policy = adRequestId,
            showTimeStamp = showStartTime,
            start = loadSuccessTime,
            config = adVo
        )
        SplashStateHolder.updateState(
            SplashADLoadStateInfo(
                method = "onADClick"
            )
        )
    }
}
