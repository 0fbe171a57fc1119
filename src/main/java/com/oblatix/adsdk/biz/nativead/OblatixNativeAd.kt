/*
 * Wraps one OblatixAdEngine made from the context, starts native banner or feed loads with the
 * caller's OblatixAdParam, and turns engine callbacks into calls on the caller's listeners. The
 * init block hands two internal callback objects to the engine. Load outcomes go to
 * nativeAdListener, click, show and close go to the interaction listener of the engine's current
 * ad info, and video events go to adMediaListener. Both objects read the listener fields when an
 * event arrives, so a setter changes the target for later events.
 */
package com.oblatix.adsdk.biz.nativead

import android.content.Context
import android.view.View

import androidx.annotation.Keep

import com.oblatix.adsdk.biz.OblatixAdError
import com.oblatix.adsdk.biz.OblatixAdMediaListener
import com.oblatix.adsdk.biz.core.OblatixAdEngine
import com.oblatix.adsdk.biz.loader.VideoAdListener
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.callback.AdSdkCallBack

/**
 * 原生广告
 */
@Keep
class OblatixNativeAd(
    private val context: Context,
    private val param: OblatixAdParam,
    private var nativeAdListener: OblatixNativeAdListener
) {

    private val oblatixAdEngine: OblatixAdEngine = OblatixAdEngine(context)

    private var adMediaListener: OblatixAdMediaListener? = null

    /**
     * Read again from the engine on every access, so it is null until the engine holds ad info,
     * and each callback sees the latest info.
     */
    private val nativeAdInfo: OblatixNativeAdInfo?
        get() = oblatixAdEngine.getNativeAdInfo()
    /**
     * 加载Banner广告
     */
    fun loadNativeBannerAd() {
        oblatixAdEngine.loadNativeBannerAd(param)
    }

    /**
     * 加载信息流广告
     */
    fun loadNativeFeedAd() {
        oblatixAdEngine.loadNativeFeedAd(param)
    }

    /**
     * 释放广告资源
     */
    fun destroy() {
        oblatixAdEngine.destroy()
    }

    /**
     * 设置监听器
     */
    fun setAdMediaListener(listener: OblatixAdMediaListener) {
        this.adMediaListener = listener
        // Registers the same videoAdListener object again; it forwards to whatever adMediaListener
        // holds when the event arrives.
        oblatixAdEngine.setVideoAdListener(videoAdListener)
    }

    /**
     * 设置监听器
     */
    fun setNativeAdListener(listener: OblatixNativeAdListener) {
        this.nativeAdListener = listener
        oblatixAdEngine.setAdCallback(adSdkCallBack)
    }

    /**
     * 返回当前请求的id，map参数未使用
     */
    fun getBuyerId(map: Map<String, Any>?):String {
        return oblatixAdEngine.requestId
    }

    /**
     * 获取SDK信息
     * 这个方法内部会先执行原生广告信息的加载
     */
    fun getSDKInfo():String {
            oblatixAdEngine.loadNativeAdInfo(param)
            return oblatixAdEngine.getSdkInfo(param)
    }


    fun isAdReady(): Boolean {
        return oblatixAdEngine.isAdReady()
    }

    /**
     * 重新设置param中的token，重新加载广告
     */
    fun loadNativeBannerAd(token: String) {
        // Writes into the param shared with the caller, so the token also applies to later calls
        // of the no-argument loads.
        param.token = token
        oblatixAdEngine.loadNativeBannerAd(param)
    }

    /**
     * 重新设置param中的token，重新加载广告
     */
    fun loadNativeFeedAd(token: String) {
        param.token = token
        oblatixAdEngine.loadNativeFeedAd(param)
    }


    private val adSdkCallBack = object : AdSdkCallBack() {
        override fun onAdEmpty() {
            nativeAdListener.onAdError(OblatixAdError(type = 0, code = 21, msg = "广告加载为空"))
        }

        override fun onAdLoaded() {
            // Hands over a one-element list with the engine's info, or null when the engine has
            // none.
            nativeAdListener.onAdLoaded(nativeAdInfo?.let { listOf(it) })
        }

        override fun onAdFail(errorCode: Int, errorMsg: String) {
            // type 1 marks a failure after the engine already reports a loaded ad, and type 0 a
            // failure while loading. For example, code 5 before any ad loaded gives
            // OblatixAdError(type = 0, code = 5).
            if (oblatixAdEngine.isAdLoaded()) {
                nativeAdListener.onAdError(OblatixAdError(type = 1, code = errorCode, msg = errorMsg))
            } else {
                nativeAdListener.onAdError(OblatixAdError(type = 0, code = errorCode, msg = errorMsg))
            }
        }

        override fun onAdClick() {
            nativeAdInfo?.let { info -> info.adInteractionListener?.onAdClick(info) }
        }

        override fun onAdExposed() {
            nativeAdInfo?.let { info -> info.adInteractionListener?.onAdShow(info) }
        }

        override fun onAdClose(view: View?): Boolean {
            nativeAdInfo?.let { info -> info.adInteractionListener?.onAdClose(info) }
            return false
        }
    }

    private val videoAdListener = object : VideoAdListener {
        override fun onVideoComplete() {
            adMediaListener?.onVideoComplete()
        }

        override fun onVideoFailed(errorCode: Int, errorMsg: String) {
            // Video failures are always reported with type 1.
            adMediaListener?.onVideoError(
                OblatixAdError(
                    type = 1,
                    code = errorCode,
                    msg = errorMsg
                )
            )
        }

        override fun onVideoStart() {
            adMediaListener?.onVideoStart()
        }

    }

    /**
     * Must stay below the declarations of adSdkCallBack and videoAdListener, because Kotlin runs
     * initializers in order and both would still be null here otherwise.
     */
    init {
        oblatixAdEngine.setAdCallback(adSdkCallBack)
        oblatixAdEngine.setVideoAdListener(videoAdListener)
    }
}
