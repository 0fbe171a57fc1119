package com.lanvivio.base.data.constant

/**
 * 福利挂件请求的广告类型
 */
enum class WelfareAnchorAdType {
    ALL,
    COMMON,
    CSJ;

    companion object {
        @JvmStatic
        fun createTypeBySkyStyle(skyStyle: SkyStyle): WelfareAnchorAdType {
            return when (skyStyle) {
                SkyStyle.DZ_FEED_AD_WELFARE_ANCHOR_POINT_CSJ -> CSJ
                SkyStyle.DZ_FEED_AD_WELFARE_ANCHOR_POINT_COMMON, SkyStyle.DZ_FEED_AD_WELFARE_ANCHOR_11511 -> COMMON
                else -> ALL
            }
        }
    }
}
