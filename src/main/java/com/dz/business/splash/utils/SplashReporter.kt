/*
 * Turns splash-screen lifecycle events into SpeedUtil setter calls and ColdStartTrace stage logs,
 * and sends one cold-launch ad-strategy tracking event. onSplashShown, onAdShown, onAdLoadFailed
 * and recordLaunchStart store the current time or a value through specific SpeedUtil setters.
 * onSplashDismiss also advances two stored timestamps through updatePageDisplayTime and
 * updatePlayerPrepareTime and may start SplashService preloading. reportColdLaunchAdStrategy
 * combines AppSettings with the ColdLaunchAdLevelCalculator config to describe the strategy as
 * "empty", "close" or a JSON whitelist, then tracks it. The object keeps no state of its own;
 * everything lives in SpeedUtil and AppSettings.
 */
package com.dz.business.splash.utils

import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.base.splash.SplashService
import com.dz.business.base.utils.JsonUtil
import com.dz.business.splash.refactor.strategy.ColdLaunchAdLevelCalculator
import com.dz.business.splash.vm.BaseSplashVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.AppPerformanceTE
import com.dz.business.track.utis.ColdStartTrace
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.sky.SplashAdWrapper

/**
 * description:开屏日志上报
 */
object SplashReporter {

    /**
     * Only passes true to SpeedUtil.setIsBackground.
     */
    fun markSplashReady() {
        SpeedUtil.setIsBackground(true)
    }

    /**
     * 广告加载失败埋点
     *
     * @param code 错误码
     */
    fun onAdLoadFailed(code: String?) {
        // Uses the same setter as recordLaunchStart, so the failure time overwrites the
        // launch-start time.
        SpeedUtil.setDiskUsage(System.currentTimeMillis())
        // The retry count is 4 here and 5 in onAdShown, so the stored value depends on which
        // outcome came last.
        SpeedUtil.setRetryCount(4)
        // True only for "5001", "5002" or "5003"; any other code, including null, stores false.
        SpeedUtil.setLoaded(code == "5001" || code == "5002" || code == "5003")
        ColdStartTrace.logStage("开屏广告加载失败(code=$code)")
    }

    /**
     * 记录开屏页开始启动/拉起广告时间
     */
    fun recordLaunchStart() {
        SpeedUtil.setDiskUsage(System.currentTimeMillis())
    }

    /**
     * 广告关闭：记下冷启动的这一阶段
     */
    fun onAdClosed() {
        ColdStartTrace.logStage("开屏广告关闭")
    }

    /**
     * 上报广告展示埋点
     *
     * @param ad 广告包装对象
     */
    fun onAdShown(ad: SplashAdWrapper) {
        // ecpm is stored multiplied by 100, for example 3 becomes 300.
        SpeedUtil.setEcpm(ad.ecpm * 100)
        SpeedUtil.setRetryCount(5)
        SpeedUtil.setFpsCount(System.currentTimeMillis())

        //开屏广告展示
        ColdStartTrace.logStage("开屏广告展示")

        var userAdType: String? = null
        // The push config is read with false. A non-null pushType is kept in userAdType, which is
        // used only for the log line, and only a non-empty one reaches setNetworkType.
        BaseSplashVM.getColdStartPushConfig(false)?.pushType?.let {
            userAdType = it
            if (it.isNotEmpty()) {
                LogUtil.logDebug("AutoRunLog", "userAdType=$userAdType")
                SpeedUtil.setNetworkType(it)
            }
        }

    }


    fun onSplashDismiss() {
        LogUtil.logDebug("SplashView", "调用dealOnSplashDismiss")
        SpeedUtil.setCostTime(System.currentTimeMillis())
        ColdStartTrace.logStage("开屏页关闭(广告倒计时/跳过/品牌图结束)")

        // Both updates only move their timestamps forward, so a dismiss after an earlier,
        // later-stamped update leaves that value alone.
        SplashReporter.updatePageDisplayTime()
        SplashReporter.updatePlayerPrepareTime()
        // Preloading starts only when SpeedUtil.isMuted is true.
        if (SpeedUtil.isMuted) {
            SplashService.instance?.startPreload()
        }
    }

    /**
     * 开屏页显示
     */
    fun onSplashShown() {
        // Stores the show time through setBatteryLevel and logs the stage.
        SpeedUtil.setBatteryLevel(System.currentTimeMillis())
        ColdStartTrace.logStage("开屏页显示(品牌图/广告容器)")
    }

    /**
     * 上报冷启动广告策略信息
     *
     * @param adStatus 广告状态
     * @param allEmpty 是否全部为空
     */
    fun reportColdLaunchAdStrategy(adStatus: Int, allEmpty: Boolean = false) {
        // 前置条件判断：判断是否记录日志
        if (AppSettings.instance.maxCacheAge >=0
            && AppSettings.instance.deviceScore > 0) {
            // 数据有效，继续上报
        } else {
            // Reached when maxCacheAge is negative or deviceScore is zero or less; nothing is
            // tracked in that case.
            LogUtil.logDebug("ColdLaunchAdPriorityManager", "脏数据，不记录")
            return
        }
        try {
            val manager = ColdLaunchAdLevelCalculator
            val internalConfig = manager.loadConfig()
            // 获取策略等级
            val strategyLevel: Int = AppSettings.instance.maxCacheAge
            // 判断配置是否为空或开关是否关闭
            var strategyInfo: String = if (internalConfig == null || internalConfig.adPriorityConfig.isNullOrEmpty()) {
                // Checked in order: a null config or an empty adPriorityConfig gives "empty";
                // otherwise a closed switch gives "close"; otherwise the whitelist for level
                // maxCacheAge is serialised with Gson.
                LogUtil.logDebug(
                    "ColdLaunchAdPriorityManager",
                    "广告优先级信息是空的或开关是关的，使用线上配置请求广告!!! isOpen=${internalConfig?.isOpen}, adPriorityConfig=${internalConfig?.adPriorityConfig}"
                )
                "empty"
            } else if (!internalConfig.isOpen) {
                "close"
            } else {
                val targetList = manager.getWhitelistForLevel(strategyLevel, internalConfig)
                JsonUtil.gson.toJson(targetList)
            }
            if (AppSettings.instance.getStrategyOrder().isBlank()) {
                // Written only while the stored order is blank. Levels are joined with commas and
                // null levels become 0, so levels 3, null and 1 give "3,0,1". A null config makes
                // strategyOrder null, and toString stores the text "null".
                val strategyOrder = internalConfig?.adPriorityConfig?.map { it.level ?: 0 }?.joinToString(",")
                AppSettings.instance.setColdLaunchLevelOrder(strategyOrder.toString())
            }
            // Any Throwable from loading the config, serialisation or tracking is caught below and
            // only logged.
            DzTrackEvents.adClose().appPerformance()
                .setType(AppPerformanceTE.AppPerformanceType.COLD_LAUNCH_AD_STRATEGY)
                .apply {
                    setStrategyLevel(strategyLevel)
                    setStrategyInfo(strategyInfo)
                    setAdStatus(adStatus)
                    setDeviceScore(AppSettings.instance.deviceScore)
                    setECPM(SpeedUtil.ratio)
                    // The order is read again after the possible write above, so the first report
                    // already carries the order saved just now.
                    setStrategyOrder(AppSettings.instance.getStrategyOrder())
                    setAllEmpty(allEmpty)
                    track()
                }
        } catch (e: Throwable) {
            LogUtil.logDebug("ColdLaunchUtils", "reportColdLaunchAdStrategy failed: ${e.message}")
        }
    }


    fun updatePageDisplayTime() {
        val currentTime = System.currentTimeMillis()
        // Overwrites only when now is later than the stored value, so this timestamp never moves
        // backwards.
        if (currentTime > SpeedUtil.getDownloadTime()) {
            SpeedUtil.setDownloadTime(currentTime)
            ColdStartTrace.logStage("更新 PageContentDisplay 时间")
        }
    }

    fun updatePlayerPrepareTime() {
        val currentTime = System.currentTimeMillis()
        LogUtil.logDebug(
            "SplashView",
            "调用updatePlayerPrepareTime，满足条件=${currentTime > SpeedUtil.getCacheTime()}"
        )
        // Same forward-only rule as updatePageDisplayTime, applied to the cache-time value.
        if (currentTime > SpeedUtil.getCacheTime()) {
            LogUtil.logDebug("SplashView", "更新视频起播时间--->")
            SpeedUtil.setCacheTime(currentTime)
            ColdStartTrace.logStage("更新 PlayerPrepare 时间")
        }
    }

    fun onSplashCreate() {
        // 暂无处理
    }
}
