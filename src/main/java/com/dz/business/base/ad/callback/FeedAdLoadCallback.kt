package com.dz.business.base.ad.callback

import com.dz.platform.ad.sky.SkyAd

/** The answer of FeedAdService.loadFeedAd: the ad loaded for adId, or the error code it failed with. */
interface FeedAdLoadCallback {
    fun onAdLoaded(adId: String, feedAd: SkyAd)

    fun onAdError(adId: String, errorCode: String)
}
