/*
 * Adapts one AdvertisementInfo to OblatixAdInfo, with validity taken from a loader and bidding
 * reports passed to a listener.
 */
package com.oblatix.adsdk.biz

import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.data.model.AdvertisementInfo

/**
 * The loader and listener may be null, and the methods below then fall back to false or do
 * nothing.
 */
class OblatixExpressAdInfo(
    private val loader: OblatixAdLoader?,
    private val adInfo: AdvertisementInfo,
    private val loaderListener: AdLoaderListener?
) : OblatixAdInfo {

    override fun getTitle(): String? = adInfo.adTitle

    override fun getDesc(): String? = adInfo.adContent

    /**
     * The ECPM is the third-party media bid price carried in the ad info.
     */
    override fun getECPM(): Double = adInfo.thirdMediaBidPrice

    override fun getAdSource(): String? = adInfo.adTip

    /**
     * With no loader the ad counts as invalid, rather than throwing.
     */
    override fun isAdValid(): Boolean = loader?.isAdReady() ?: false

    override fun notifyWin(extra: Map<String, Any?>?) {
        // With a null listener the win report is dropped silently, and notifyLoss below behaves
        // the same way.
        loaderListener?.sendWinNotification(extra)
    }

    override fun notifyLoss(extra: Map<String, Any?>?) {
        loaderListener?.sendLossNotification(extra)
    }
}
