/*
 * Each callback receives the ad info, and only the failure callback adds an error message.
 */
package com.oblatix.adsdk.res

import androidx.annotation.Keep
import com.oblatix.adsdk.data.model.AdvertisementInfo

@Keep
interface AdVideoDownloadListener {
    fun downloadStart(adInfo: AdvertisementInfo)
    fun downloadSuccess(adInfo: AdvertisementInfo)
    fun downloadFailed(adInfo: AdvertisementInfo, errorMsg: String)
}
