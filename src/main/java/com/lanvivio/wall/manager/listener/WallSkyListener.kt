package com.lanvivio.wall.manager.listener

import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.wall.manager.listener.wall.WallAd

/**
 * 激励广告墙展示回调
 */
interface WallSkyListener {
    fun onAdShow(ad: WallAd)

    fun onItemAdShow(ad: WallAd, dzFeedSky: FeedSky)

    fun onClick(ad: WallAd, dzFeedSky: FeedSky)

    fun onReward(ad: WallAd)

    fun onWallClose(ad: WallAd)
}
