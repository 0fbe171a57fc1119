/*
 * Holds one draw-ad interval setting and writes it into shared ad config: persistProgress stores
 * the interval time and the chapter durations, while persistTime stores only the time.
 */
package com.dz.platform.ad.vo

import com.dz.platform.ad.AdParamsUtil
import com.dz.platform.ad.data.DrawAdConfig

data class BasicInterval(
    var interval: String? = null,
    var intervalTime: Long? = null,
    var chapterDurations: String? = null
) {

    /**
     * A null intervalTime counts as 0, so it fails the check just like an empty interval.
     */
    fun isValid(): Boolean = !interval.isNullOrEmpty() && (intervalTime ?: 0L) > 0L && !chapterDurations.isNullOrEmpty()

    fun persistProgress() {
        val lastIntervalTime = intervalTime ?: 0L
        DrawAdConfig.detailDrawAdLastIntervalTimeSec = lastIntervalTime
        AdParamsUtil.saveChapterDurations(chapterDurations)
    }

    fun persistTime() {
        val lastIntervalTime = intervalTime ?: 0L
        DrawAdConfig.detailDrawAdLastIntervalTimeSec = lastIntervalTime
    }
}
