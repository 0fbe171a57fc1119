/*
 * Callbacks for reporting bidding results for an AdvertisementInfo. Every method has an empty
 * default body, so implementers override only what they need. The win callback passes the losing
 * price and ad, and the loss callback a reason code plus the winning price and ad; both ads
 * default to null.
 */
package com.oblatix.adsdk.rtb

import androidx.annotation.Keep
import com.oblatix.adsdk.data.model.AdvertisementInfo

@Keep
interface RTBBiddingAdListener {
    /**
     * 交给用户上报
     */
    fun reportBiddingFailed(adInfo: AdvertisementInfo) {}

    /**
     * 交给用户上报
     */
    fun reportBiddingFailed(adInfo: AdvertisementInfo, extra: String?) {}

    /**
     * 交给用户上报
     */
    fun reportBiddingSuccess(adInfo: AdvertisementInfo) {}

    /**
     * 交给用户上报
     */
    fun reportBiddingSuccess(adInfo: AdvertisementInfo, extra: String?) {}

    /**
     * 竞胜，交给用户上报
     */
    fun onBiddingAdWin(lossPrice: Double, lossAdInfo: AdvertisementInfo? = null) {}

    /**
     * 竞败，交给用户上报
     */
    fun onBiddingAdLoss(reason: Int, winPrice: Double = 0.0, winAdInfo: AdvertisementInfo? = null) {}
}
