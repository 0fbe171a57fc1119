package com.lanvivio.wall.manager.listener.wall

import android.app.Activity
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.util.ApplicationHolder
import com.lanvivio.feedwall.FeedWallAd
import com.lanvivio.feedwall.FeedWallShowListener
import com.lanvivio.wall.manager.WallManager

/**
 * 预加载好的激励广告墙：墙上的广告与展示。展示过的墙不能再展示。
 */
class WallAd(val wallId: String, val slotId: String, private val feedWall: FeedWallAd) {
    val ecpm: Double get() = feedWall.items.maxOfOrNull { it.getEcpm() } ?: 0.0

    fun isValid(): Boolean = !feedWall.isShown && feedWall.items.any { it.isValid(ApplicationHolder.get()) }

    fun showRewardWall(activity: Activity) {
        val listener = WallManager.wallSkyListener
        feedWall.showFeedWallAd(activity, object : FeedWallShowListener {
            override fun onFeedWallShow() {
                listener?.onAdShow(this@WallAd)
            }

            override fun onItemAdShow(item: FeedSky?) {
                if (item != null) listener?.onItemAdShow(this@WallAd, item)
            }

            override fun onItemAdCost(item: FeedSky?) {}

            override fun onItemClick(item: FeedSky?, taskCompleted: Boolean, finished: Boolean, btnText: String) {
                if (item != null) listener?.onClick(this@WallAd, item)
            }

            override fun onItemReward(item: FeedSky?) {
                listener?.onReward(this@WallAd)
            }

            override fun onFeedWallClose() {
                listener?.onWallClose(this@WallAd)
            }
        })
    }
}
