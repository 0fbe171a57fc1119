package com.dz.platform.ad.sky

import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.Sky.Sky

/**
 * 广告墙上的一条广告
 */
class FeedAdInfo(private val feedSky: FeedSky) : AdBasicInfo() {
    override val sky: Sky<*, *> get() = feedSky
    override val ecpm: Double get() = feedSky.getEcpm()
}
