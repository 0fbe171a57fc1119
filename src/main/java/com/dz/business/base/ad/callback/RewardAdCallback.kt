/*
 * Receives a reward ad's lifecycle: load start, load or failure, click, errors and close.
 */
package com.dz.business.base.ad.callback

import com.dz.platform.ad.sky.RewardAd

interface RewardAdCallback {

    /**
     * 广告加载失败时回调
     */
    fun onLoadFailed(errorCode: Int, desc: String)

    fun onStartLoad()

    /**
     * Defaults to null, so no extra parameters are given.
     */
    fun getExtras(): Map<String, Any>? = null

    fun onAdClosed(errorCode: Int?, ad: com.dz.platform.ad.sky.RewardAd)

    fun onAdLoaded(ad: com.dz.platform.ad.sky.RewardAd)

    fun onAdClicked()

    fun onAdError(errorCode: Int?, desc: String)

    /**
     * Defaults to false, so there is no retry unless an implementer overrides it.
     */
    fun shouldRetry(errorCode: Int?, reqId: String) = false
    fun onAdFailed(errorCode: Int?, reqId: String, shouldRetry: Boolean, ad: com.dz.platform.ad.sky.RewardAd?) {}
}
