/*
 * Declares the contract for loading the ad SDK configuration and ads: configuration by request id,
 * ads by slot, bid and size or by token and buyer, a domain lookup, and building the request map
 * that the slot-based ad calls send. Nearly every fetch may throw AdSDKException and returns a
 * nullable response.
 */
package com.oblatix.adsdk.data.datasource

import androidx.annotation.Keep

import com.oblatix.adsdk.data.http.resp.AdSdkConfigInfoResp
import com.oblatix.adsdk.data.http.resp.AdvertisementInfoResp
import com.oblatix.adsdk.exception.AdSDKException

@Keep
interface AdSdkDataSource {

    @Throws(AdSDKException::class)
    fun getAdSdkConfig(appReqId: String): AdSdkConfigInfoResp?

    @Throws(AdSDKException::class)
    fun getAdvertisement(
        slotId: String,
        bid: String,
        width: Int,
        height: Int,
        biddingExtInfo: String?
    ): AdvertisementInfoResp?

    @Throws(AdSDKException::class)
    fun getAdInfo(token: String, buyerId: String): AdvertisementInfoResp?

    fun queryDomain(appReqId: String): String?

    @Throws(AdSDKException::class)
    fun getAdInfo(
        slotId: String,
        bid: String,
        width: Int,
        height: Int,
        biddingExtInfo: String?
    ): AdvertisementInfoResp?

    fun createRequestData(
        slotId: String,
        bid: String,
        width: Int,
        height: Int,
        biddingExtInfo: String?
    ): Map<String, String>
}
