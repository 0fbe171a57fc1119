/*
 * Holds the draw ad settings and running counters for the home discovery and detail short-video
 * feeds in one singleton key-value store. Each var is delegated to property or observableProperty
 * with a string key and a default, so reads and writes go through the store and not through a
 * plain field. The default's type fixes each entry's type, so values stay Int, Long, Float,
 * Boolean or String. The functions at the end give explicit getter and setter forms for a few
 * detail-page values and read or write the same entries.
 */
package com.dz.platform.ad.data

import com.dz.foundation.base.data.kv.KvStore2

object DrawAdConfig : KvStore2 {
    override fun storeName(): String = "com.lanvivio.ad.draw"

    var homeDrawAdBlockConfigId by property("homeDrawAdBlockConfigId", "")
    var homeDrawAdId by property("homeDrawAdId", "")
    /**
     * Returns the block config id, not homeDrawAdId, as the ad position.
     */
    fun getAdPosition(): String = homeDrawAdBlockConfigId
    /**
     * The keys for this field and the following home fields drop the home prefix. Renaming the
     * Kotlin property leaves the stored key unchanged, but editing the key string points at a
     * different entry.
     */
    var homeDrawAdMaxShowNum by property("drawAdMaxShowNum", 0)
    var homeDrawAdSingleTime by property("drawAdSingleTime", 0)
    var homeDrawAdDayTime by property("drawAdDayTime", 0)
    var homeDrawAdShowNum by property("drawAdShowNum", 0)
    var homeDrawAdShowDate by property("drawAdShowDate", "")

    // 首页发现小视频-广告策略
    var homeDrawAdTacticsId by property("drawAdTacticsId", 0)
    var homeDrawAdTacticsName by property("drawAdTacticsName", "")

    // 首页发现小视频-广告源
    var homeDrawAdSourceId by property("drawAdSourceId", 0)
    var homeDrawAdSourceName by property("drawAdSourceName", "")

    // 首页发现小视频-物料分流
    var homeDrawAdShuntID by property("drawAdShuntID", 0)
    var homeDrawAdShuntName by property("drawAdShuntName", "")

    var homeDrawAdIsDot by property("drawAdIsDot", false)

    // 首页发现小视频-广告位起始版位
    var homeDrawAdStartIndex by property("homeDrawAdStartIndex", 4)

    // 首页发现小视频-最小观看时长
    var homeDrawAdMinWatchTimeSec by property("homeDrawAdMinWatchTime", 0L)

    // 首页发现小视频-广告间隔时长
    var homeDrawAdLastInterval by property("homeDrawAdLastInterval", "3")
    /**
     * The home interval is kept twice under separate keys: as a String with default "3" and as a
     * Long in seconds with default 0. Updating one leaves the other unchanged.
     */
    var homeDrawAdLastIntervalTimeSec by property("homeDrawAdLastIntervalTimeSec", 0L)

    // 详情页小视频-广告位起始版位
    var detailDrawAdDefaultStartIndex by property("detailDrawAdDefaultStartIndex", 11)

    // 详情页小视频-终止数
    var detailDrawAdTermination by property("detailDrawAdTermination", 11)

    // 详情页小视频-递减数
    var detailDrawAdDecrement by property("detailDrawAdDecrement", 0)

    // 详情页小视频-最小观看时长
    var detailDrawAdMinWatchTimeSec by property("detailDrawAdMinWatchTime", 0L)

    //详情页小视频-多级缓存
    var detailDrawMultiCacheSwitch by property("detailDrawMultiCacheSwitch", 0)

    //详情页小视频-重定向事件回传的观察剧情的时长
    var detailDrawRedirectionEventDelayMs by property("detailDrawRedirectionEventDelayMs", 0L)

    //小视频判断切换到首页为新 session 的时长阈值（秒）
    var sessionExpireThreshold by property("sessionExpireThreshold", 0)

    //上一次 session 持续时长
    var lastSessionDuration by property("lastSessionDuration", 0)

    //本次 session 开始播放时长
    var sessionStartPlayDuration by property("sessionStartPlayDuration", 0)

    //本次 session 开始时完整播放视频数量
    var sessionStartCompleteVideo by property("sessionStartCompleteVideo", 0)

    // ---------------------- 辅助字段 ----------------------

    // 详情页小视频-广告位起始版位
    var detailDrawAdStartIndex by property("detailDrawAdStartIndex", 11)

    // 详情页小视频-广告间隔时长
    var detailDrawAdLastInterval by property("detailDrawAdLastInterval", "3")
    /**
     * The same two-part interval storage as on the home feed, under detail-specific keys.
     */
    var detailDrawAdLastIntervalTimeSec by property("detailDrawAdLastIntervalTimeSec", 0L)

    // 详情页小视频-广告日期
    var detailDrawAdDate by property("drawAdDate", "")

    // 详情页小视频-广告展示个数
    var detailDrawAdNum by property("drawAdNum", 0)

    // 小视频广告的轮次（单日内）
    var detailDrawAdDayLoopCount by property("drawAdDayLoopCount", 0)

    // 详情页小视频-详情页小视频展示广告时间戳
    var detailDrawAdViewTime by property("detailDrawAdViewTime", "0")

    // 详情页小视频-上一个广告eCPM(分单位)
    var todayLastDrawAdEcpmCent by observableProperty("todayLastDrawAdEcpmCent", 0)

    // 上次中断播放的结束时间（毫秒）
    var interruptPlayEndTimeMs by property("interruptPlayEndTimeMs", 0L)

    // 当前 session 观看时长
    var sessionWatchedDurationSec by property("sessionWatchedDurationSec", 0F)

    // 上一 session 观看时长
    var lastSessionWatchedDurationSec by property("lastSessionWatchedDurationSec", 0F)

    // 上一次 session 开始播放时间
    var lastSessionStartPlayTimeSec by property("lastSessionStartPlayTimeSec", 0L)

    // The accessor forms the detail page's draw ad code calls.
    @JvmName("detailDrawAdNumValue") fun getDetailDrawAdNum() = detailDrawAdNum
    /**
     * JvmName is needed here. The property detailDrawAdNum already compiles to a JVM getter named
     * getDetailDrawAdNum(), so a function with the same signature would clash. Kotlin callers
     * still write getDetailDrawAdNum(), while Java callers see the name detailDrawAdNumValue.
     */
    @JvmName("detailDrawRedirectionEventDelayMsValue") fun getDetailDrawRedirectionEventDelayMs() = detailDrawRedirectionEventDelayMs
    @JvmName("detailDrawAdDayLoopCountValue") fun getDetailDrawAdDayLoopCount() = detailDrawAdDayLoopCount
    /**
     * This is renamed for the same reason, to avoid clashing with the property's generated setter.
     * It assigns through the property delegate, exactly as writing detailDrawAdDayLoopCount
     * directly.
     */
    @JvmName("putDetailDrawAdDayLoopCount") fun setDetailDrawAdDayLoopCount(value: Int) { detailDrawAdDayLoopCount = value }
    /**
     * This assigns through the observableProperty delegate, so it has the same effect as assigning
     * todayLastDrawAdEcpmCent directly.
     */
    @JvmName("putTodayLastDrawAdEcpmCent") fun setTodayLastDrawAdEcpmCent(value: Int) { todayLastDrawAdEcpmCent = value }
}
