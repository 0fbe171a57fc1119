/*
 * Holds the welfare anchor ad config fields that WelfareAnchorAdVo reads, with nullable numbers so
 * the caller applies its own defaults.
 */
package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

data class WelfareAnchorAdVoConfExt(
    val adId: String = "",
    val mallViewerNum: Long?,
    val adfailRetry: Int?,
    val dayTime: Int?,
    val minWatchTimeForAd: Long?,
    val intervalChapter: IntervalChapter? = null,
    val welfarePoint: WelfarePoint? = null
) : BaseBean() {
    /**
     * Prints every field by name, with nested objects shown through their own toString.
     */
    override fun toString(): String {
        return "adId: $adId" + ", mallViewerNum：" + mallViewerNum + " adfailRetry: " + adfailRetry + ", dayTime: " + dayTime + ", minWatchTimeForAd: " + minWatchTimeForAd + ", intervalChapter: " + intervalChapter + ", welfarePoint: " + welfarePoint
    }
}
