package com.dz.business.base.ad.callback

import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.feedwall.FeedWallAd

/**
 * All six methods are abstract, so every implementer must handle each event. A wall item is
 * handed on even when the wall lost it (null).
 */
interface FeedWallCallback {
    fun onFeedWallReady(feedWallAd: FeedWallAd)
    fun onFeedWallClose()
    fun onItemAdShow(sky: FeedSky?)
    fun onItemReward(sky: FeedSky?)
    fun onItemClick(sky: FeedSky?, isAutoOut: Boolean, isDirectUjIsInApp: Boolean, outRequestTemplate: String)
    fun onLoadError(errorCode: Int, desc: String)
}
