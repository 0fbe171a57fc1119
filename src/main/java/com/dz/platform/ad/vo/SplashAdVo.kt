/*
 * Wraps an optional splash ad config extension and reads each setting from it. Whenever the
 * extension or a field is null, the getter falls back to a fixed default.
 */
package com.dz.platform.ad.vo

import com.dz.platform.ad.vo.basic.AdSharedInfo

data class SplashAdVo(
    val userPushType: String = "",
    val adConfExt: SplashAdConfExt? = null
) : AdSharedInfo() {
    /**
     * 广告id
     */
    fun getAdId(): String {
        return adConfExt?.adId ?: ""
    }

    /**
     * 广告间隔秒数
     */
    fun getAdIntervalSec(): Int {
        return adConfExt?.adIntervalNum ?: 180
    }

    /**
     * 详情页广告间隔秒数
     */
    fun getDetailAdIntervalSec(): Int {
        // Falls back to -1 rather than to a positive interval.
        return adConfExt?.intervalTime ?: -1
    }

    /**
     * 完整观看视频最小时间（秒）
     */
    fun getMinWatchTimeForAdSec(): Long {
        // Multiplies the configured value by 60, so 2 yields 120; a missing value yields 0.
        return (adConfExt?.minWatchTimeForAd ?: 0) * 60
    }

    /**
     * 广告请求最大等待时间
     */
    fun getMaxWaitAdTime(): Int {
        return adConfExt?.maxWaitAdTime ?: 3000
    }

    /**
     * 跳转事件延迟时间（毫秒）
     */
    fun getRedirectionEventDelayMs(): Long {
        return adConfExt?.redirectionEventDelay ?: 0L
    }

}
