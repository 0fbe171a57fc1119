/*
 * Defines the callbacks an ad loader uses to report loading, display, playback, click, reward,
 * close and bidding events to its caller. Thirteen callbacks have no body and must be implemented.
 * The rest have empty defaults, so an implementer overrides only the RTB, render, notification or
 * splash hooks it needs. Several RTB callbacks repeat a plain one but add the AdvertisementInfo,
 * so the listener can tell which ad the event refers to.
 */
package com.oblatix.adsdk.biz.loader

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.oblatix.adsdk.data.model.AdvertisementInfo

/**
 * Kept intact under code shrinking, so the interface name and member names stay as declared.
 */
@Keep
interface AdLoaderListener {

    fun onAdLoadStart()

    fun onAdLoadSuccess(adView: View?)

    fun onAdLoadFail(errorCode: Int, errorMsg: String?)

    fun onAdSdkExpose()

    fun onAdSdkPlayStart()

    /**
     * [duration] 总时长 ms
     * [currentPosition] 当前播放的时间 ms
     */
    fun onAdSdkPlayProgress(duration: Long, currentPosition: Long)

    fun onAdSdkPlayComplete()

    fun onAdSdkClick()

    fun onAdSdkReward()

    fun onAdClose(view: View?)

    fun onAdSkip()

    fun onAdCountDownFinish()

    fun onAdItemChecked(position: Int)

    /**
     * 执行deeplink的回调
     */
   fun onDeeplinkCallback(result: Boolean) {

    }

    /**
     * rtb框架结束回调
     */
    fun onAdRtbFinish(){}

    /**
     * jumpToMain defaults to false, so a caller that omits it reports a close without that flag
     * set.
     */
    fun onSplashAdClose(jumpToMain: Boolean = false) {

    }

    /**
     * rtb 一轮请求超时进入下级
     */
    fun onRtbNextLevel() {}

    fun onRegisterViews(activity: Activity?, container: ViewGroup?) {

    }

    /**
     * rtb参与竞价结果，成功时，可获取价格，失败时，获取原因
     */
    fun onBiddingResult(
        adInfo: AdvertisementInfo,
        success: Boolean,
        result: Boolean,
        message: String,
        extra: String?
    ) {

    }

    /**
     * The win, loss and display notification hooks take a nullable map. Implementers must handle a
     * null map as well as null values inside it.
     */
    fun sendWinNotification(extra: Map<String, Any?>?) {

    }

    fun sendLossNotification(extra: Map<String, Any?>?) {

    }

    fun sendDisplayNotification(extra: Map<String, Any?>?) {

    }

    fun onRtbAdLoadStart(adInfo: AdvertisementInfo) {

    }

    fun onRtbAdLoadSuccess(adView: View?, adInfo: AdvertisementInfo) {

    }

    fun onRtbAdLoadFail(errorCode: Int, errorMsg: String, adInfo: AdvertisementInfo) {

    }

    fun onAdSdkLoaded(adInfo: AdvertisementInfo) {

    }

    /**
     * Receives the loader itself, which may be null, along with the ad info, so an implementer can
     * act on the loader that showed the ad.
     */
    fun onRtbAdShow(adLoader: OblatixAdLoader?, adInfo: AdvertisementInfo?) {

    }

    fun onRtbAdClick(adInfo: AdvertisementInfo) {

    }

    fun onAdRenderSuccess(adInfo: AdvertisementInfo?, view: View?, width: Float, height: Float) {

    }

    fun onAdRenderFail(adInfo: AdvertisementInfo?, errorCode: Int, errorMsg: String) {

    }

    fun onRtbAdCountDownFinish(adInfo: AdvertisementInfo){

    }

    /**
     * rtb 跳过
     */
    fun onRtbAdSkip(adInfo: AdvertisementInfo) {

    }

    /**
     * rtb feed混出曝光
     */
    fun onRtbLoadDetectExposed(adView: View?, adInfo: AdvertisementInfo) {

    }
}
