/*
 * Builds and sends the cold-launch splash ad tracking events through DzTrackEvents builders, one
 * method per moment such as request, fill, error, timeout, click, interaction and jump detection.
 * Each method stamps the same fixed position and scene, takes the ad id and user tactics from the
 * optional SplashAdVo, and derives cost times by subtracting a caller-supplied start value from
 * the current time. The object keeps no state; the request, fill, error and request-timeout events
 * also attach the max cache age and the string from getAdPriorityJson, which reloads the
 * calculator config on every call.
 */
package com.dz.business.splash.utils

import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.jump.AdJumpDetectInfo
import com.lanvivio.base.jump.AdRegion
import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.JsonUtil
import com.dz.business.splash.refactor.SplashTimeTracker
import com.dz.business.splash.refactor.strategy.ColdLaunchAdLevelCalculator
import com.dz.business.track.data.AdInteractionType
import com.dz.business.track.events.DzTrackEvents
import com.dz.platform.ad.sky.SplashAdWrapper
import com.dz.platform.ad.vo.SplashAdVo

/**
 * 冷启动广告埋点统一管理。
 */
object SplashAdTracker {

    /**
     * Sends an adClose event whose elapsed time and its text form are both now minus
     * splashAdPosId, while costTime is now minus showTime, so showTime 5000 with now 8000 gives
     * 3000.
     */
    fun reportAdShowTimeout(
        ad: SplashAdWrapper,
        showTime: Long,
        policy: String?,
        splashAdPosId: Long,
        config: SplashAdVo?
    ) {
        DzTrackEvents.instance.adClose()
            .adWrapper(ad)
            .policy(policy)
            .adPos(18)
            .adId(config?.getAdId())
            .adScene(30)
            .requestType(2)
            .durationText((System.currentTimeMillis() - splashAdPosId).toString())
            .elapsedTime(System.currentTimeMillis() - splashAdPosId)
            .costTime(System.currentTimeMillis() - showTime)
            .userTactics(config?.userTacticsVo)
            .track()
    }

    /**
     * Unlike the close event, the click also carries adReady, blockConfigId and the sky resource
     * show type; elapsed time runs from showTimeStamp and costTime from start.
     */
    fun reportAdClick(
        ad: SplashAdWrapper,
        policy: String?,
        showTimeStamp: Long,
        start: Long,
        config: SplashAdVo?
    ) {
        DzTrackEvents.instance.adClick()
            .adReady(ad.isReady())
            .adSource(ad)
            .policy(policy)
            .adPos(18)
            .adId(config?.getAdId())
            .adScene(30)
            .requestType(2)
            .durationText((System.currentTimeMillis() - showTimeStamp).toString())
            .elapsedTime(System.currentTimeMillis() - showTimeStamp)
            .costTime(System.currentTimeMillis() - start)
            .userTactics(config?.userTacticsVo)
            .blockConfigId(config?.blockConfigId)
            .resShowType(ad.getSkyResShowType())
            .track()
    }

    fun reportAdError(
        errorCode: String?,
        errorMsg: String?,
        ad: SplashAdWrapper,
        duration: Long,
        adSlotId: Long,
        policy: String?,
        config: SplashAdVo?
    ) {
        // Errors with the REQUEST_NO_SERIES code are dropped here, so they never produce a
        // response event.
        if (ErrorCode.REQUEST_NO_SERIES.codeStr == errorCode) {
            return
        }
        // Status joins code and message, so E1 and fail give E1fail, and a null part is written as
        // the text null by Kotlin's nullable string plus; costTime treats duration as a start
        // time.
        DzTrackEvents.instance.adResponse()
            .adWrapper(ad)
            .policy(policy)
            .adPos(18)
            .adId(config?.getAdId() ?: "")
            .adScene(30)
            .requestType(2)
            .status(errorCode + errorMsg)
            .errorCode(errorCode)
            .maxCacheAge(AppSettings.getMaxCacheAge())
            .adPriority(getAdPriorityJson())
            .errorMsg(errorMsg)
            .costTime(System.currentTimeMillis() - duration)
            .slotId(adSlotId)
            .userTactics(config?.userTacticsVo)
            .track()
    }

    fun reportAdFill(
        ad: SplashAdWrapper,
        requestStartTS: Long,
        adSlotId: Long,
        policy: String?,
        config: SplashAdVo?
    ) {
        // The splash time is read when the fill is reported, and the fixed status 0 sets this
        // event apart from the error path, whose status is code plus message.
        val splashTime = SplashTimeTracker.getTime()
        DzTrackEvents.instance.adResponse()
            .splashTime(splashTime)
            .adWrapper(ad)
            .policy(policy)
            .adPos(18)
            .adId(config?.getAdId() ?: "")
            .maxCacheAge(AppSettings.getMaxCacheAge())
            .adPriority(getAdPriorityJson())
            .adScene(30)
            .requestType(2)
            .status("0")
            .costTime(System.currentTimeMillis() - requestStartTS)
            .slotId(adSlotId)
            .userTactics(config?.userTacticsVo)
            .track()
    }

    /**
     * showTime is passed straight through as elapsed time with no subtraction, unlike the other
     * methods, and the region label is both logged and tracked.
     */
    fun reportAdInteraction(region: AdRegion, showTime: Long, config: SplashAdVo?) {
        com.dz.foundation.base.utils.LogUtil.logInfo(
            "AdJumpDetect",
            "冷开屏 上报广告交互 region=${region.label} showToDown=${showTime}ms"
        )
        DzTrackEvents.instance.adInteractive()
            .adPos(18)
            .adId(config?.getAdId())
            .adScene(30)
            .elapsedTime(showTime)
            .region(region.label)
            .track()
    }

    /**
     * Sends an adShow builder with the network type from SpeedUtil, cache and priority settings,
     * and costTime as now minus requestStartTS.
     */
    fun reportAdRequest(ad: SplashAdWrapper, requestStartTS: Long, policy: String?, config: SplashAdVo?) {
        DzTrackEvents.instance.adShow()
            .networkType(SpeedUtil.getNetworkType())
            .shownAd(ad)
            .policy(policy)
            .adPos(18)
            .adId(config?.getAdId())
            .adScene(30)
            .requestType(2)
            .maxCacheAge(AppSettings.getMaxCacheAge())
            .adPriority(getAdPriorityJson())
            .userTactics(config?.userTacticsVo)
            .blockConfigId(config?.blockConfigId)
            .costTime(System.currentTimeMillis() - requestStartTS)
            .resShowType(ad.getSkyResShowType())
            .track()
    }

    fun reportJumpDetect(
        ad: SplashAdWrapper,
        info: AdJumpDetectInfo,
        policy: String?,
        config: SplashAdVo?
    ) {
        // Only hasDown picks the type, MANUAL_CLICK or NONE; hasThirdClick is sent separately and
        // does not change it.
        val type = if (info.hasDown) AdInteractionType.MANUAL_CLICK else AdInteractionType.NONE
        com.dz.foundation.base.utils.LogUtil.logInfo(
            "AdJumpDetect",
            "冷开屏 上报跳转识别 InteractionType=${type.label} info=$info"
        )
        DzTrackEvents.instance.adJumpDetect()
            .adSource(ad)
            .interactionType(type)
            .thirdClick(info.hasThirdClick)
            .policy(policy)
            .adPos(18)
            .adId(config?.getAdId())
            .adScene(30)
            .userTactics(config?.userTacticsVo)
            .track()
    }

    fun reportRequestTimeout(adPosId: Int, policy: String?, config: SplashAdVo?) {
        // Only adPosId 2 emits anything; the event has fixed status and error code 1003 and,
        // unlike the other response events, no ad wrapper, slot id or cost time.
        if (adPosId == 2) {
            DzTrackEvents.instance.adResponse()
                .adPos(18)
                .policy(policy)
                .adId(config?.getAdId())
                .adScene(30)
                .requestType(2)
                .status("1003")
                .errorCode("1003")
                .maxCacheAge(AppSettings.getMaxCacheAge())
                .adPriority(getAdPriorityJson())
                .errorMsg("业务侧超时，没有广告返回")
                .userTactics(config?.userTacticsVo)
                .track()
        }
    }

    /**
     * Returns empty when the config or its list is missing or empty, close when the switch is off,
     * otherwise Gson JSON of the whitelist for the current max cache age; emptiness is checked
     * first, so a closed switch with no list yields empty.
     */
    fun getAdPriorityJson(): String {
        try {
            val mgr = ColdLaunchAdLevelCalculator
            val adPriorityInfo = mgr.loadConfig()
            if (adPriorityInfo?.adPriorityConfig == null || adPriorityInfo.adPriorityConfig!!.isEmpty()) {
                com.dz.foundation.base.utils.LogUtil.logDebug(
                    "ColdLaunchAdPriorityManager",
                    "广告优先级信息是空的或开关是关的，使用线上配置请求广告!!! isOpen=${adPriorityInfo?.isOpen}, adPriorityConfig=${adPriorityInfo?.adPriorityConfig}",
                )
                return "empty"
            }
            if (!adPriorityInfo.isOpen) {
                return "close"
            }
            val whitelistInfos = mgr.getWhitelistForLevel(
                AppSettings.getMaxCacheAge(),
                adPriorityInfo
            )
            return JsonUtil.getGson().toJson(whitelistInfos)
        } catch (t: Throwable) {
            com.dz.foundation.base.utils.LogUtil.logInfo("ColdLaunchAdPriorityManager", "档位信息解析失败,message=${t.message}")
            t.printStackTrace()
            return ""
        }
    }
}
