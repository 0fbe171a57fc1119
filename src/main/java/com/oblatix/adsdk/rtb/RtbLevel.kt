/*
 * Holds one bidding level: its ad list, an ecmpPrice defaulting to 0.0, and its bidding type.
 */
package com.oblatix.adsdk.rtb

import androidx.annotation.Keep
import com.oblatix.adsdk.data.model.AdvertisementInfo

/**
 * RTB层级
 */
@Keep
class RtbLevel {
    var adsList: List<AdvertisementInfo>? = null
    var ecmpPrice: Double = 0.0
    var adBiddingType: Int = 0
}
