package com.dz.platform.ad.data

import com.dz.foundation.base.data.kv.KvStore2
import java.util.concurrent.atomic.AtomicInteger

/**
 * 广告相关的本地数据：实验下发的开关与阈值，以及激励视频曝光统计与 draw 激励计时。
 */
object AdDataStore : KvStore2 {
    val instance: AdDataStore get() = this

    private var kvRewardAdPreloadEnable by kvDelegate("ad_reward_preload_enable", false)
    var lastLoadTime by kvDelegate("draw_ad_last_load_time", 0L)
    var retryIntervalSec by kvDelegate("draw_ad_retry_interval_sec", 30)
    private var kvPreloadThresholdMedium by kvDelegate("ad_preload_threshold_medium", 7)
    private var kvPreloadThresholdHeavy by kvDelegate("ad_preload_threshold_heavy", 15)
    private var kvPreloadMinUserLevel by kvDelegate("ad_preload_min_user_level", 1)
    private var kvUserLevel by kvDelegate("ad_reward_user_level", 0)
    private var kvExposureCount by kvDelegate("ad_reward_exposure_count", 0)
    private var kvLastExposureDate by kvDelegate("ad_reward_last_exposure_date", "")
    private var kvRewardReportBtn by kvDelegate("ad_reward_report_btn", false)
    private var kvAdHookFastApp by kvDelegate("ad_hook_fast_app", false)
    private var kvRewardOffsetMs by kvDelegate("ad_draw_reward_offset_ms", 0L)
    private var kvLastRecordSeconds by kvDelegate("ad_draw_last_record_seconds", 0f)
    private var kvRewardReuseCrossPage by kvDelegate("ad_reward_reuse_cross_page", true)
    private var kvFirstLoadFilterEnabled by kvDelegate("ad_first_load_filter_enabled", false)
    private var kvFirstLoadAllowSdk by kvDelegate("ad_first_load_allow_sdk", "")
    private var kvFirstLoadTotalTimeout by kvDelegate("ad_first_load_total_timeout", 0L)
    private var kvFirstLoadLayerTimeout by kvDelegate("ad_first_load_layer_timeout", 0L)
    private var kvPreloadIdProtect by kvDelegate("ad_preload_id_protect", true)
    private var kvWaitLoad by kvDelegate("ad_wait_load", false)

    /** 福利页激励视频预加载条数（实验下发，0 表示按调用方传入） */
    val preloadNumConfig = AtomicInteger(0)

    /** Ids of the ads shown in this process. */
    var shownIds: Set<String> = emptySet()

    /** 今天已观看时长（秒），banner 的最小观看时长门槛用它判断 */
    var watchTimeSec: Long = 0

    /** 拦截快应用跳转 */
    val isEnableQuickApp: Boolean get() = kvAdHookFastApp

    fun setAdHookFastApp(open: Boolean) {
        kvAdHookFastApp = open
    }

    fun setRewardAdEnable(enable: Boolean) {
        kvRewardAdPreloadEnable = enable
    }

    fun getRewardAdPreloadEnable(): Boolean = kvRewardAdPreloadEnable

    fun isPreloadEnabled(): Boolean = kvRewardAdPreloadEnable

    fun setPreloadThresholdMedium(value: Int) {
        kvPreloadThresholdMedium = value
    }

    fun setPreloadThresholdHeavy(value: Int) {
        kvPreloadThresholdHeavy = value
    }

    fun setPreloadMinUserLevel(value: Int) {
        kvPreloadMinUserLevel = value
    }

    fun getAdPreloadThresholdMedium(): Int = kvPreloadThresholdMedium

    fun getAdPreloadThresholdHeavy(): Int = kvPreloadThresholdHeavy

    fun getAdPreloadMinUserLevel(): Int = kvPreloadMinUserLevel

    /** 轻度与中度用户的曝光分界（中度阈值） */
    fun getLightThreshold(): Int = kvPreloadThresholdMedium

    /** 中度与重度用户的曝光分界（重度阈值） */
    fun getMediumThreshold(): Int = kvPreloadThresholdHeavy

    fun getPresetMinLevel(): Int = kvPreloadMinUserLevel

    fun getUserLevel(): Int = kvUserLevel

    fun setUserLevel(level: Int) {
        kvUserLevel = level
    }

    fun getExposureCount(): Int = kvExposureCount

    fun setExposureCount(count: Int) {
        kvExposureCount = count
    }

    fun getLastExposureDate(): String = kvLastExposureDate

    fun setLastExposureDate(date: String) {
        kvLastExposureDate = date
    }

    fun setRewardReportBtn(open: Boolean) {
        kvRewardReportBtn = open
    }

    /** 激励视频的“反馈问题”入口是否打开 */
    fun problemTypeEnabled(): Boolean = kvRewardReportBtn

    fun getCurrentSeconds(): Float = System.currentTimeMillis() / 1000f

    fun getRewardOffsetSeconds(): Float = kvLastRecordSeconds.let { if (it > 0f) getCurrentSeconds() - it else 0f }

    fun setRewardOffsetMs(endTimestampMs: Long) {
        kvRewardOffsetMs = endTimestampMs
    }

    fun setLastRecordSeconds(seconds: Float) {
        kvLastRecordSeconds = seconds
    }

    fun setRewardReuseCrossPage(open: Boolean) {
        kvRewardReuseCrossPage = open
    }

    fun setFirstLoadFilterEnabled(enabled: Boolean) {
        kvFirstLoadFilterEnabled = enabled
    }

    fun setFirstLoadAllowSdk(sdks: String?) {
        kvFirstLoadAllowSdk = sdks ?: ""
    }

    fun setFirstLoadTotalTimeout(timeoutMs: Long) {
        kvFirstLoadTotalTimeout = timeoutMs
    }

    fun setFirstLoadLayerTimeout(timeoutMs: Long) {
        kvFirstLoadLayerTimeout = timeoutMs
    }

    fun setPreloadNum(num: Int) {
        preloadNumConfig.set(num)
    }

    fun setPreloadIdProtect(protect: Boolean) {
        kvPreloadIdProtect = protect
    }

    /** 福利页领奖时是否等待进行中的预加载（实验开关 enableWaitLoad） */
    fun setWaitLoad(wait: Boolean) {
        kvWaitLoad = wait
    }

    fun isInterstitialEnabled(): Boolean = kvWaitLoad

    fun getTodayWatchTime(): Long = watchTimeSec
}
