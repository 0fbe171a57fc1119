package com.lanvivio.feedwall

import com.lanvivio.base.Sky.FeedSky

/**
 * 信息流墙展示回调：墙的展示与关闭，以及墙上每条广告的展示、计费、点击、奖励。
 */
interface FeedWallShowListener {
    fun onFeedWallShow()

    fun onItemAdShow(item: FeedSky?)

    fun onItemAdCost(item: FeedSky?)

    fun onItemClick(item: FeedSky?, taskCompleted: Boolean, finished: Boolean, btnText: String)

    fun onItemReward(item: FeedSky?)

    fun onFeedWallClose()
}
