package com.oblatix.adsdk.biz.nativead

import androidx.annotation.Keep

import com.oblatix.adsdk.biz.OblatixAdError

/**
 * 原生广告加载的监听器
 */
@Keep
interface OblatixNativeAdListener {
    /**
     * 广告加载回调
     */
    fun onAdLoaded(adInfos: List<OblatixNativeAdInfo>?){}

    /**
     * 广告加载异常
     */
    fun onAdError(adError: OblatixAdError){}

}
