/*
 * Exposes the result of a preload as the ad, a code, a message and a state.
 */
package com.oblatix.adsdk.biz.manager

import com.oblatix.adsdk.data.model.AdvertisementInfo

interface PreLoadAdLoader {

    val preLoadAd: AdvertisementInfo?
    val preLoadCode: Int
    val preLoadMsg: String?
    val preLoadState: PreLoadState
}
