/*
 * Wraps one OblatixAdEngine for a full-screen video ad: load, readiness, show and destroy calls go
 * straight to the engine, while two private callback objects registered in init turn engine events
 * into OblatixScreenVideoAdListener calls, with playback failures taking a separate onVideoError
 * path.
 */
package com.oblatix.adsdk.biz.screenvideo

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.annotation.Keep

import com.oblatix.adsdk.biz.OblatixAdError
import com.oblatix.adsdk.biz.OblatixAdInfo
import com.oblatix.adsdk.biz.core.OblatixAdEngine
import com.oblatix.adsdk.biz.loader.VideoAdListener
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.callback.AdSdkCallBack

/**
 *   插屏视频广告
 */
@Keep
class OblatixScreenVideoAd(
    private val context: Context,
    private val param: OblatixAdParam,
    private var screenVideoAdListener: OblatixScreenVideoAdListener
) {
    private val oblatixAdEngine: OblatixAdEngine = OblatixAdEngine(context)

    /**
     *  获得广告信息
     */
    fun getAdInfo(): OblatixAdInfo {
        // Read from the engine at each call, so each callback reports the value current when its
        // event fires.
        return oblatixAdEngine.adInfo
    }

    /**
     *  加载插屏广告
     */
    fun loadFullScreenAd() {
        oblatixAdEngine.loadFullScreenVideoAd(param)
    }

    /**
     *  加载插屏广告
     *  @param token 广告token
     */
    fun loadFullScreenAd(token: String) {
        // The token stays on the caller's param object, so later full-screen loads without a token
        // reuse it.
        param.token = token
        oblatixAdEngine.loadFullScreenVideoAd(param)
    }

    /**
     *  加载并展示插屏广告
     */
    fun loadFullScreenAndShow() {
        // Differs from loadFullScreenAd() only by passing false as loadFullScreenVideoAd's second
        // argument.
        oblatixAdEngine.loadFullScreenVideoAd(param, false)
    }

    /**
     *  加载并展示插屏广告
     *  @param token 广告token
     */
    fun loadFullScreenAndShow(token: String) {
        param.token = token
        oblatixAdEngine.loadFullScreenVideoAd(param, false)
    }

    /**
     *  广告是否准备好
     */
    fun isAdReady(): Boolean {
        return oblatixAdEngine.isAdReady()
    }

    /**
     *  展示插屏广告
     *  @param activity 参数
     */
    fun showFullScreenAd(activity: Activity) {
        return oblatixAdEngine.showAd(activity)
    }

    /**
     *  回调设置
     *  @param listener 广告回调监听
     */
    fun setScreenVideoAdListener(listener: OblatixScreenVideoAdListener) {
        this.screenVideoAdListener = listener
        // The callbacks read screenVideoAdListener when an event fires, so re-registering them
        // routes every later event to the new listener.
        oblatixAdEngine.setAdCallback(adSdkCallBack)
        oblatixAdEngine.setVideoAdListener(videoAdListener)
    }

    /**
     *  获得sdk信息
     */
    fun getSDKInfo(): String {
        // The full-screen info load runs before getSdkInfo reads the string for the same param.
        oblatixAdEngine.loadFullScreenVideoAdInfo(param)
        return oblatixAdEngine.getSdkInfo(param)
    }

    /**
     *  获取buyer id信息
     */
    fun getBuyerId(map: Map<String, Any>?): String {
        return oblatixAdEngine.requestId
    }


    /**
     *  销毁广告
     */
    fun destroy() {
        oblatixAdEngine.destroy()
    }


    private val adSdkCallBack = object : AdSdkCallBack() {

        override fun onAdLoaded() {
            screenVideoAdListener.onAdLoaded(getAdInfo())
        }

        override fun onAdFail(code: Int, error: String) {
            // The first OblatixAdError argument is 1 when the engine already reports a loaded ad,
            // and 0 when the failure came before loading.
            if (oblatixAdEngine.isAdLoaded()) {
                screenVideoAdListener.onAdError(OblatixAdError(1, code, error))
            } else {
                screenVideoAdListener.onAdError(OblatixAdError(0, code, error))
            }
        }

        override fun onAdEmpty() {
            // An empty result becomes an error with code 21 and first argument 0, like a failure
            // before loading.
            screenVideoAdListener.onAdError(OblatixAdError(0, 21, "广告加载为空"))
        }

        override fun onAdExposed() {
            screenVideoAdListener.onAdShow(getAdInfo())
        }

        override fun onAdClick() {
            screenVideoAdListener.onAdClick(getAdInfo())
        }

        override fun onAdClose(nativeAd: View?): Boolean {
            screenVideoAdListener.onAdClose(getAdInfo())
            // Always returns false to the engine after notifying the listener.
            return false
        }

    }

    /**
     * Unlike the rewarded variant, this path has no reward event but reports playback failures.
     */
    private val videoAdListener = object : VideoAdListener {

        override fun onVideoStart() {
            screenVideoAdListener.onVideoStart()
        }

        override fun onVideoComplete() {
            screenVideoAdListener.onVideoComplete()
        }

        override fun onVideoFailed(errorCode: Int, errorMsg: String) {
            // Playback failures always carry first argument 1, the value onAdFail uses once an ad
            // is loaded.
            screenVideoAdListener.onVideoError(OblatixAdError(1, errorCode, errorMsg))
        }
    }

    /**
     * Must stay below the two callback declarations: Kotlin runs initializers in order, so
     * registering earlier would hand the engine null.
     */
    init {
        oblatixAdEngine.setAdCallback(adSdkCallBack)
        oblatixAdEngine.setVideoAdListener(videoAdListener)
    }

}
