/*
 * Exposes one splash ad slot on top of an OblatixAdEngine built from the given context, and the
 * load, show, readiness, info and destroy calls all pass straight to that engine. Engine events
 * come back through a single AdSdkCallBack registered at construction. It forwards each event to
 * the OblatixSplashAdListener stored at that moment, with the engine's current ad info or an
 * OblatixAdError. Call loadAd and then showAd to show the ad in a container later, or call
 * loadAndShow to load into a container at once.
 */
package com.oblatix.adsdk.biz.splash

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.Keep

import com.oblatix.adsdk.biz.OblatixAdError
import com.oblatix.adsdk.biz.OblatixAdInfo
import com.oblatix.adsdk.biz.core.OblatixAdEngine
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.callback.AdSdkCallBack

/**
 * 开屏广告对象.
 */
@Keep
class OblatixSplashAd(
    private val context: Context, param: OblatixAdParam, splashAdListener: OblatixSplashAdListener
) {
    private val oblatixAdEngine: OblatixAdEngine = OblatixAdEngine(context)
    private val param: OblatixAdParam = param
    /**
     * The callback reads this field at each event rather than keeping its own copy, so once
     * setSplashAdListener swaps it, later events go to the new listener.
     */
    private var splashAdListener: OblatixSplashAdListener = splashAdListener

    /**
     * 构建回调，始终转发给当前设置的监听器
     */
    private val adSdkCallBack: AdSdkCallBack = object : AdSdkCallBack() {
        override fun onAdCountDownFinish() {
            this@OblatixSplashAd.splashAdListener.onAdTimeOver(getAdInfo())
        }

        override fun onAdSkip() {
            this@OblatixSplashAd.splashAdListener.onAdSkip(getAdInfo())
        }

        override fun onSplashAdClose(jumpToMain: Boolean) {
            this@OblatixSplashAd.splashAdListener.onAdClose(getAdInfo())
        }

        override fun onAdClick() {
            this@OblatixSplashAd.splashAdListener.onAdClick(getAdInfo())
        }

        override fun onAdExposed() {
            this@OblatixSplashAd.splashAdListener.onAdShow(getAdInfo())
        }

        override fun onAdEmpty() {
            this@OblatixSplashAd.splashAdListener.onAdError(OblatixAdError(0, 21, "广告加载为空"))
        }

        override fun onAdLoaded() {
            this@OblatixSplashAd.splashAdListener.onAdLoaded(getAdInfo())
        }

        override fun onAdFail(errorCode: Int, errorMsg: String) {
            // The error's first argument depends on engine state: it is 1 if isAdLoaded() is
            // already true and 0 otherwise. So a failure after onAdLoaded yields OblatixAdError(1,
            // errorCode, errorMsg), while onAdEmpty always sends 0 with code 21.
            if (oblatixAdEngine.isAdLoaded()) {
                this@OblatixSplashAd.splashAdListener.onAdError(OblatixAdError(1, errorCode, errorMsg))
            } else {
                this@OblatixSplashAd.splashAdListener.onAdError(OblatixAdError(0, errorCode, errorMsg))
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so adSdkCallBack is
     * already built here; moving this block above that property would hand the engine a field that
     * is still null.
     */
    init {
        oblatixAdEngine.setAdCallback(adSdkCallBack)
    }

    /**
     * 释放SDK资源
     */

    fun destroy() {
        oblatixAdEngine.destroy()
    }

    /**
     * 广告信息
     * @return OblatixAdInfo
     */
    fun getAdInfo(): OblatixAdInfo {
        return oblatixAdEngine.adInfo
    }


    /**
     * 竞价参数
     * @param paramMap Map<String, Any>
     * @return String?
     */

    fun getBuyerId(paramMap: Map<String, Any>?): String? {
        return oblatixAdEngine.requestId
    }

    /**
     * 获取SDK信息
     * @return String?
     */
    fun getSDKInfo(): String? {
        // Asks the engine to load splash info with the stored param before returning its SDK info
        // string, so every call triggers that load first.
        oblatixAdEngine.loadSplashAdInfo(param)
        return oblatixAdEngine.getSdkInfo(param)
    }
    /**
     * 检查是否有可用广告
     * @return Boolean
     */
    fun isAdReady(): Boolean {
        return oblatixAdEngine.isAdReady()
    }

    /**
     * 开始加载广告.<br>
     * 注：在外部展示广告的调用该方法<br>
     * 内部展示请直接调用loadAndShow<br>
     */
    fun loadAd() {
        oblatixAdEngine.loadSplashAd(param)
    }

    /**
     * 使用此方法直接展示广告
     * @param container ViewGroup
     */

    fun loadAndShow(container: ViewGroup) {
        oblatixAdEngine.loadSplashAd(container, param)
    }

    /**
     * 设置广告回调
     * @param listener OblatixSplashAdListener
     */
    fun setSplashAdListener(listener: OblatixSplashAdListener) {
        splashAdListener = listener
        oblatixAdEngine.setAdCallback(adSdkCallBack)
    }

    /**
     * 在外部控制展示广告
     * @param container ViewGroup
     */
    fun showAd(container: ViewGroup) {
        oblatixAdEngine.showAd(container)
    }


    /**
     * 开始加载广告.<br>
     * 注：在外部展示广告的调用该方法<br>
     * 内部展示请直接调用loadAndShow<br>
     * @param token String
     */
    fun loadAd(token: String) {
        // The token stays on the stored param object, so later loadAd() or loadAndShow(container)
        // calls without a token reuse it.
        param.token = token
        oblatixAdEngine.loadSplashAd(param)
    }

    /**
     * 使用此方法直接展示广告
     * @param container ViewGroup
     * @param token String
     */
    fun loadAndShow(container: ViewGroup, token: String) {
        param.token = token
        oblatixAdEngine.loadSplashAd(container, param)
    }


}
