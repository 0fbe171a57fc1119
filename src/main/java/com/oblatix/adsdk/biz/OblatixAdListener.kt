package com.oblatix.adsdk.biz

import androidx.annotation.Keep

/**
 *监听器
 */
@Keep
interface OblatixAdListener {
    /**
     * 广告曝光
     */
    fun onAdShow(adInfo: OblatixAdInfo?) {}

    /**
     * 广告关闭
     */
    fun onAdClose(adInfo: OblatixAdInfo?) {}

    /**
     * 广告点击
     */
    fun onAdClick(adInfo: OblatixAdInfo?) {}

    /**
     * 失败回调
     * @see OblatixAdError
     */
    fun onAdError(adError: OblatixAdError) {}

    /**
     * 广告素材加载回调
     */
    fun onAdLoaded(adInfo: OblatixAdInfo?) {}
}
