package com.dz.platform.ad.data

import com.dz.platform.ad.vo.SplashAdVo

/**
 * Ad layout values read by the feeds: the splash config and the largest height of a feed ad.
 */
object AdConfigData {
    /** Largest feed ad height in pixels; 0 leaves the height to the ad. */
    private var maxAdHeight = 0

    fun getSplashAdVo(isHotSplash: Boolean): SplashAdVo = AdDataConfig.getSplashVo(isHotSplash)

    fun getMaxAdHeight(): Int = maxAdHeight
}
