package com.lanvivio.feedwall

/**
 * 信息流墙加载回调
 */
interface FeedWallLoadListener {
    fun onFeedWallLoadFail(errMsg: String?, errCode: String?)

    fun onFeedWallLoaded(feedWallAd: FeedWallAd)
}
