/*
 * Start has an empty default, so implementers may skip it; success reports a width and height, and
 * failure reports an error code and message.
 */
package com.oblatix.adsdk.res

import androidx.annotation.Keep
import com.oblatix.adsdk.data.model.AdvertisementInfo

/**
 * 用于返回资源是否下载成功的回调
 */
@Keep
interface AdResourceLoadListener {
    //资源是否下载成功
    fun onResourceLoadSuccess(width: Int, height: Int, adInfo: AdvertisementInfo? = null)
    fun onResourceLoadFail(errorCode: Int, errorMsg: String, adInfo: AdvertisementInfo? = null)

    //开始去加载资源
    fun onResourceLoadStart(adInfo: AdvertisementInfo? = null) {}
}
