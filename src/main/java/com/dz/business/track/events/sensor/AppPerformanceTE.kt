/*
 * Builds one app performance tracking event by writing timing, ad, strategy and device values into
 * the TrackEvent property set through the shared put extension. Each setter stores its argument
 * under a fixed key and returns the AppPerformanceTE that put gives back, so calls chain. The Type
 * property, written from AppPerformanceType, tells apart the kinds of record this one class
 * carries, such as launch, white screen or CDN probe. Setters can be called in any order, and the
 * class holds no fields of its own.
 */
package com.dz.business.track.events.sensor

import com.dz.business.base.SpeedUtil
import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.put

class AppPerformanceTE : TrackEvent() {
    /**
     * These are the values that setType writes under the Type key. The string is stored, not the
     * constant name, so WHITE_SCREEN goes out as "whiteScreen" in camel case while the others use
     * snake case. Changing a string changes the stored value.
     */
    enum class AppPerformanceType(val value: String) {
        LAUNCH("launch"),
        COLD_LAUNCH_AD_STRATEGY("cold_launch_ad_strategy"),
        PERFORMANCE("performance"),
        WHITE_SCREEN("whiteScreen"),
        CDN_PROBE("cdn_probe"),
        SECONDARY_FIRST_PLAY("secondary_first_play"),
    }

    /**
     * Two ad-initialisation origins, each paired with a lowercase string in value. No setter in
     * this class takes this enum, so a caller passes its value where a String is wanted.
     */
    enum class AdInitType(val value: String) {
        SPLASH("splash"),
        HOME("home")
    }

    /**
     * Keys are case-sensitive strings, and most match the setter name without its set prefix. For
     * example, setHomeOnResume(120) stores 120 under HomeOnResume.
     */
    fun setHomeOnResume(value: Long): AppPerformanceTE {
        return put("HomeOnResume", value)
    }

    fun setInitAdSdkFunBeginCost(value: Long): AppPerformanceTE {
        return put("InitAdSdkFunBeginCost", value)
    }

    fun setInitRequestResponse(value: Long): AppPerformanceTE {
        return put("InitRequestResponse", value)
    }

    fun setInitRequestStart(value: Long): AppPerformanceTE {
        return put("InitRequestStart", value)
    }

    /**
     * Nullable Long parameters such as this one let the caller pass a timing that may not exist
     * straight through to put, with no check here.
     */
    fun setHomePlayerPrepared(value: Long?): AppPerformanceTE {
        return put("HomePlayerPrepared", value)
    }

    fun setMainFirstFrameDisplay(value: Long?): AppPerformanceTE {
        return put("MainFirstFrameDisplay", value)
    }

    fun setMainPageOnResume(value: Long): AppPerformanceTE {
        return put("MainPageOnResume", value)
    }

    fun setMainPageOnCreate(value: Long?): AppPerformanceTE {
        return put("MainPageOnCreate", value)
    }

    fun setMainProcessCalculateCost(value: Long): AppPerformanceTE {
        return put("MainProcessCalculateCost", value)
    }

    fun setPageContentDisplay(value: Long?): AppPerformanceTE {
        return put("PageContentDisplay", value)
    }

    fun setPageContentDisplayExceptAd(value: Long?): AppPerformanceTE {
        return put("PageContentDisplayExceptAd", value)
    }
    /**
     * Stores the PageType's value property rather than the enum itself, so the key holds whatever
     * string that type defines.
     */
    fun setPageName(pageName: SpeedUtil.PageType): AppPerformanceTE {
        return put("pageName", pageName.value)
    }

    fun setVHSelected(value: Long): AppPerformanceTE {
        return put("VHSelected", value)
    }

    fun setPiKaChuInitCost(value: Long): AppPerformanceTE {
        return put("PiKaChuInitCost", value)
    }

    fun setPikachuRouterInitCost(value: Long): AppPerformanceTE {
        return put("PikachuRouterInitCost", value)
    }

    /**
     * PDecodeStart, PInitEnd, PInitStart, PPrepare and PPlay each take a non-null Long, so callers
     * must resolve missing timings before calling.
     */
    fun setPDecodeStart(value: Long): AppPerformanceTE {
        return put("PDecodeStart", value)
    }

    fun setPInitEnd(value: Long): AppPerformanceTE {
        return put("PInitEnd", value)
    }

    fun setPInitStart(value: Long): AppPerformanceTE {
        return put("PInitStart", value)
    }

    fun setPPrepare(value: Long): AppPerformanceTE {
        return put("PPrepare", value)
    }

    fun setPPlay(value: Long): AppPerformanceTE {
        return put("PPlay", value)
    }

    fun setRecommendOnCreate(value: Long): AppPerformanceTE {
        return put("RecommendOnCreate", value)
    }

    fun setRecommendOnResume(value: Long): AppPerformanceTE {
        return put("RecommendOnResume", value)
    }

    fun setHomeFetchDataEnd(value: Long): AppPerformanceTE {
        return put("HomeFetchDataEnd", value)
    }

    /**
     * Takes Int? unlike the neighbouring Long timings, so the fetch result is stored as an
     * integer.
     */
    fun setHomeFetchDataResult(value: Int?): AppPerformanceTE {
        return put("HomeFetchDataResult", value)
    }

    fun setHomeFetchDataStart(value: Long): AppPerformanceTE {
        return put("HomeFetchDataStart", value)
    }

    fun setRecommendMain(value: Long): AppPerformanceTE {
        return put("RecommendMain", value)
    }

    fun setRecommendUI(value: Long): AppPerformanceTE {
        return put("RecommendUI", value)
    }

    /**
     * The three strategy setters mix types: StrategyInfo and StrategyOrder hold strings, and
     * StrategyLevel holds an integer.
     */
    fun setStrategyInfo(value: String?): AppPerformanceTE {
        return put("StrategyInfo", value)
    }

    fun setStrategyLevel(value: Int?): AppPerformanceTE {
        return put("StrategyLevel", value)
    }

    fun setStrategyOrder(value: String?): AppPerformanceTE {
        return put("StrategyOrder", value)
    }

    fun setT0End(value: Long?): AppPerformanceTE {
        return put("T0End", value)
    }

    fun setT1End(value: Long?): AppPerformanceTE {
        return put("T1End", value)
    }

    fun setAdEnd(value: Long?): AppPerformanceTE {
        return put("AdEnd", value)
    }

    fun setT2D(value: Long?): AppPerformanceTE {
        return put("T2D", value)
    }

    fun setAdEndUntilContentDisplay(value: Long?): AppPerformanceTE {
        return put("AdEndUntilContentDisplay", value)
    }

    fun setT2End(value: Long?): AppPerformanceTE {
        return put("T2End", value)
    }

    fun setAdEndUntilPlayerPrepare(value: Long?): AppPerformanceTE {
        return put("AdEndUntilPlayerPrepare", value)
    }

    fun setTrackerInitCost(value: Long): AppPerformanceTE {
        return put("TrackerInitCost", value)
    }

    fun setAdInit(value: Long?): AppPerformanceTE {
        return put("AdInit", value)
    }

    /**
     * Writes type.value, so setType(AppPerformanceType.CDN_PROBE) stores "cdn_probe" under Type,
     * which marks which kind of performance record this event is.
     */
    fun setType(type: AppPerformanceType): AppPerformanceTE {
        return put("Type", type.value)
    }

    fun setAdSdkInitSource(value: String?): AppPerformanceTE {
        return put("AdSdkInitSource", value)
    }

    fun setUserAdType(value: String?): AppPerformanceTE {
        return put("UserAdType", value)
    }

    fun setAdShow(value: Long?): AppPerformanceTE {
        return put("AdShow", value)
    }

    fun setUserHomePlayerPrepared(value: Long?): AppPerformanceTE {
        return put("UserHomePlayerPrepared", value)
    }

    /**
     * The key is ADSotId with a capital A and D, not AdSotId as the method name reads. Keep the
     * key exact when renaming.
     */
    fun setAdSotId(value: String?): AppPerformanceTE {
        return put("ADSotId", value)
    }

    fun setUserHomePlayerPreparedExceptAd(value: Long?): AppPerformanceTE {
        return put("UserHomePlayerPreparedExceptAd", value)
    }

    fun setAdSource(value: String?): AppPerformanceTE {
        return put("AdSource", value)
    }

    fun setVideoType(value: Int?): AppPerformanceTE {
        return put("VideoType", value)
    }

    fun setAdStatus(value: Int): AppPerformanceTE {
        return put("AdStatus", value)
    }

    fun setVHInit(value: Long): AppPerformanceTE {
        return put("VHInit", value)
    }

    fun setAllEmpty(value: Boolean): AppPerformanceTE {
        return put("AllEmpty", value)
    }

    fun setVHRender(value: Long): AppPerformanceTE {
        return put("VHRender", value)
    }

    fun setApplicationCreateCost(value: Long): AppPerformanceTE {
        return put("ApplicationCreateCost", value)
    }

    fun setCrashCaptureInitCost(value: Long): AppPerformanceTE {
        return put("CrashCaptureInitCost", value)
    }

    fun setDeviceScore(value: Int?): AppPerformanceTE {
        return put("DeviceScore", value)
    }

    fun setDzRouterInitCost(value: Long): AppPerformanceTE {
        return put("DzRouterInitCost", value)
    }

    /**
     * ECPM is stored as a Double? here, while ErrorTE writes a String under the differently cased
     * key Ecpm.
     */
    fun setECPM(value: Double?): AppPerformanceTE {
        return put("ECPM", value)
    }

    fun setPUrl(value: String?): AppPerformanceTE {
        return put("PUrl", value)
    }

    fun setHiveSDKInitCost(value: Long): AppPerformanceTE {
        return put("HiveSDKInitCost", value)
    }

    /**
     * Takes an Int, not a Boolean, so this value goes out as a number.
     */
    fun setHomeDataIsCache(value: Int): AppPerformanceTE {
        return put("HomeDataIsCache", value)
    }

    fun setHomeFetchDataCost(value: Long?): AppPerformanceTE {
        return put("HomeFetchDataCost", value)
    }

    fun setHomeOnCreate(value: Long): AppPerformanceTE {
        return put("HomeOnCreate", value)
    }

}
