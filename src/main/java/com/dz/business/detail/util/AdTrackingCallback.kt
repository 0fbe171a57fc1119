/*
 * Wraps another AdActionListener. For show, click, close, skip and link-error callbacks it builds
 * a tracking event, sends it through the loader's sendReadingAdEvent, and then forwards the
 * callback. The constructor's begin values for player QoS, PDS average and remaining buffer are
 * paired with end values read from PlayerIdleBusyManager when the callback fires. Durations are
 * measured from timestamps that the callbacks set themselves, so they depend on the order in which
 * the SDK fires them. A timestamp not yet set is zero, which yields a duration counted from the
 * epoch.
 */
package com.dz.business.detail.util

import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.PlayerIdleBusyManager
import com.dz.business.detail.delegate.pip.PipPlaybackTracker
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.AdTE
import com.dz.platform.ad.callback.AdActionListener
import com.dz.platform.ad.sky.AdSourceUtil
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.sky.SkyAdWrapper

/**
 * 装饰器：劫持了组件收到的广告事件流，无侵入地实现统一打点
 */
class AdTrackingCallback(
    private val listener: AdActionListener,
    private val loadStartTime: Long,
    private val playerQosBegin: String,
    private val pdsAverageBegin: Long,
    private val remainBufferBegin: Long,
    private val fallbackCode: String,
    private val loader: WelfareAnchorAdLoader
) : AdActionListener {

    /**
     * hasInteracted is set only in onAdPause and never cleared; startTime, showTime and
     * lastEventTime are set in onAdShow, onAdSkip and onAdResume.
     */
    private var hasInteracted: Boolean = false
    private var showTime: Long = 0
    private var startTime: Long = 0
    private var lastEventTime: Long = 0

    /**
     * Show time, end time and time spent are all now minus startTime, and play time is now minus
     * the last resume.
     */
    override fun onAdClick(ad: SkyAd?) {
        val reportAdClose = DzTrackEvents.get().adClick().withClickAd(ad)
            .withAdVideoIsEnd(hasInteracted.toString())
            .withAdVideoPlayTime(System.currentTimeMillis() - lastEventTime)
            .withAdShowTime(System.currentTimeMillis() - startTime)
            .withAdVideoEndTime(System.currentTimeMillis() - startTime)
            .withTimeSpent(System.currentTimeMillis() - startTime)
            .withShowStyles(ad?.let { AdSourceUtil.getShowStyles(it) })
            .withBlockConfigId(loader.adVo.blockConfigId)

        // The key falls back to fallbackCode when the expression yields null, for example when ad
        // is null.
        reportAdEvent(reportAdClose, ad?.getAdId() ?: fallbackCode)
        // 放行
        listener.onAdClick(ad)
    }

    override fun onAdShow(ad: SkyAd?) {
        // The show time is recorded for picture-in-picture tracking only while that setting is
        // enabled.
        if (AppSettings.instance.isPipEnabled()) {
            PipPlaybackTracker.recordAdShowTime(System.currentTimeMillis())
        }
        // startTime is updated before the report is built; onAdClick and onAdClose measure their
        // durations from this point.
        startTime = System.currentTimeMillis()
        // Since startTime was set just before, the end time here is near zero, and time spent
        // counts from the last onAdSkip through showTime.
        val reportAdClose = DzTrackEvents.get().adShow().withShowAd(ad)
            .withAdVideoIsEnd(hasInteracted.toString())
            .withAdVideoPlayTime(System.currentTimeMillis() - lastEventTime)
            .withAdVideoEndTime(System.currentTimeMillis() - startTime)
            .withTimeSpent(System.currentTimeMillis() - showTime)
            .withShowStyles(ad?.let { AdSourceUtil.getShowStyles(it) })
            .withBlockConfigId(loader.adVo.blockConfigId)

        // The price is attached only when the extra map holds that key with a non-null value,
        // using the value's toString.
        ad?.getExtraMap()?.get("CSJ_INFO_MALL_GOODS_PRICE")?.let {
            reportAdClose.setGoodsPrice(it.toString())
        }

        reportAdEvent(reportAdClose, ad?.getAdId() ?: fallbackCode)
        listener.onAdShow(ad)
    }

    override fun onAdClose(ad: SkyAd?) {
        // Durations are measured from startTime as in onAdClick, but no block config id is
        // attached.
        val reportAdClose = DzTrackEvents.get().adClose().withAd(ad)
            .withAdVideoIsEnd(hasInteracted.toString())
            .withAdVideoPlayTime(System.currentTimeMillis() - lastEventTime)
            .withAdShowTime(System.currentTimeMillis() - startTime)
            .withAdVideoEndTime(System.currentTimeMillis() - startTime)
            .withTimeSpent(System.currentTimeMillis() - startTime)
            .withShowStyles(ad?.let { AdSourceUtil.getShowStyles(it) })

        reportAdEvent(reportAdClose, ad?.getAdId() ?: fallbackCode)
        listener.onAdClose(ad)
    }

    override fun onAdSkip(ad: SkyAd?) {
        ad?.let {
            // The ad is stored as loader.cacheAd, which handleAdClose checks when deciding whether
            // another ad can be shown.
            loader.cacheAd = it
        }
        // showTime is also read by onAdShow for time spent. Example: loadStartTime 1000 and this
        // call at 1800 give a time spent of 800.
        showTime = System.currentTimeMillis()
        val endQos = PlayerIdleBusyManager.getPlayerQos()
        val endPds = PlayerIdleBusyManager.getPdsAverage()
        val endRemainBuffer = PlayerIdleBusyManager.getRemainBuffer()

        val reportAdClose = DzTrackEvents.get().adResponse().withAd(ad)
            .withTimeSpent(showTime - loadStartTime)
            .withShowStyles(ad?.let { AdSourceUtil.getShowStyles(it) })
            .withPlayerQosBegin(playerQosBegin)
            .withPlayerQosEnd(endQos)
            .withPdsAverageBegin(pdsAverageBegin)
            .withPdsAverageEnd(endPds)
            .withPlayerRemainBufferBegin(remainBufferBegin)
            .withPlayerRemainBufferEnd(endRemainBuffer)

        reportAdEvent(reportAdClose, ad?.getAdId() ?: fallbackCode)
        listener.onAdSkip(ad)
    }

    override fun onAdLinkEvent(ad: SkyAd?, errorCode: String?, errorMsg: String?) {
        val endQos = PlayerIdleBusyManager.getPlayerQos()
        val endPds = PlayerIdleBusyManager.getPdsAverage()
        val endRemainBuffer = PlayerIdleBusyManager.getRemainBuffer()
        // Code and message are joined without a separator, so "E1" and "timeout" give "E1timeout";
        // a null part becomes the text "null".
        val reportAdClose = DzTrackEvents.get().adResponse().withAd(ad)
            .withAdErrorCode(errorCode + errorMsg)
            .withTimeSpent(System.currentTimeMillis() - loadStartTime)
            .withPlayerQosBegin(playerQosBegin)
            .withPlayerQosEnd(endQos)
            .withPdsAverageBegin(pdsAverageBegin)
            .withPdsAverageEnd(endPds)
            .withPlayerRemainBufferBegin(remainBufferBegin)
            .withPlayerRemainBufferEnd(endRemainBuffer)

        reportAdEvent(reportAdClose, ad?.getAdId() ?: fallbackCode)
        listener.onAdLinkEvent(ad, errorCode, errorMsg)
    }

    /**
     * Finish is forwarded without any report.
     */
    override fun onAdFinish(ad: SkyAd?) {
        listener.onAdFinish(ad)
    }

    override fun onAdPause(ad: SkyAd?) {
        // Later click, show and close reports send this flag as the video-is-end value.
        hasInteracted = true
        listener.onAdPause(ad)
    }

    override fun onAdResume(ad: SkyAd?) {
        // Click, show and close measure their play time from this point.
        lastEventTime= System.currentTimeMillis()
        listener.onAdResume(ad)
    }

    private fun reportAdEvent(adTE: AdTE, errorKey: String) {
        loader.sendReadingAdEvent(adTE, errorKey)
    }

    /**
     * Load and error callbacks are neither reported nor forwarded to the wrapped listener.
     */
    override fun onSkyAdLoaded(wrapper: SkyAdWrapper?) {}

    override fun onSkyAdError(wrapper: SkyAdWrapper?) {}
}
