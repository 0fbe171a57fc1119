package com.lanvivio.limo

import android.view.View
import com.lanvivio.base.util.AdAppNameHelper
import com.velmera.media.VelmeraAdInfo
import com.velmera.media.nativeAd.VelmeraNativeEventListener

/**
 * 领摩信息流的曝光、点击、关闭，转给业务的交互监听与素材的 view 监听
 */
class EventListener(private val ad: LimoFeedSky.LiMoDzFeedSky, private val sky: LimoFeedSky) : VelmeraNativeEventListener {
    override fun onImpression(view: View?, adInfo: VelmeraAdInfo?) {
        sky.uploadHostBean = AdAppNameHelper.UploadHostBean().apply {
            title = ad.nativeAd.title
            desc = ad.nativeAd.descriptionText
        }
        ad.dzFeedInteractionListener?.onShow(ad.skyLoader)
        ad.adViewListenerList.forEach { it.onShow() }
    }

    override fun onNativeAdClick(view: View?, adInfo: VelmeraAdInfo?) {
        ad.callbackOnClick()
        ad.adViewListenerList.forEach { it.onClick() }
    }

    override fun onAdClose(view: View?) {
        ad.dzFeedInteractionListener?.onClose(ad.skyLoader)
        ad.adViewListenerList.forEach { it.onClose() }
    }
}
