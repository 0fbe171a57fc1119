package com.dz.business.ad.loader

import android.app.Activity
import com.dz.business.base.ad.callback.FeedWallCallback
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.AdManager
import com.lanvivio.feedwall.FeedWallAd
import com.lanvivio.feedwall.FeedWallLoadListener

/**
 * Loads a feed-wall ad for one ad position through the ad facade and hands the loaded wall (or the
 * failure) to the caller's [FeedWallCallback].
 */
class FeedWallAdLoader {

    fun loadAd(
        activity: Activity,
        adId: String,
        adPosition: Int?,
        pageIndex: Int,
        blockConfigId: String?,
        commonTrackParam: Map<String, *>?,
        viewWidth: Int,
        viewHeight: Int,
        maxCount: Int,
        callback: FeedWallCallback
    ) {
        LogUtil.logDebug("ad_load_feed_wall", "loadAd adId=$adId adPosition=$adPosition pageIndex=$pageIndex")
        AdManager.loadFeedWallAd(activity, adId, blockConfigId, null, null, null, object : FeedWallLoadListener {
            override fun onFeedWallLoaded(feedWallAd: FeedWallAd) {
                callback.onFeedWallReady(feedWallAd)
            }

            override fun onFeedWallLoadFail(errMsg: String?, errCode: String?) {
                // A code that is not a number is reported as -1.
                callback.onLoadError(errCode?.toIntOrNull() ?: -1, errMsg ?: "")
            }
        })
    }
}
