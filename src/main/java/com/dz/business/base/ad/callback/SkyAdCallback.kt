package com.dz.business.base.ad.callback

import com.dz.platform.ad.sky.SkyAd

/**
 * Every callback defaults to doing nothing. The ad may be null where the caller lost it.
 */
interface SkyAdCallback {
    fun onAdLoaded(ad: SkyAd?){}
    fun onAdShow(ad: SkyAd?) {}
    fun onAdClicked(ad: SkyAd?) {}
    fun onAdClose(ad: SkyAd?) {}
    fun onAdRewarded(skyAd: SkyAd?) {}
    fun onAdExposed(skyAd: SkyAd?) {}
    fun onFailed(errorCode: Int, msg: String?){}
}
