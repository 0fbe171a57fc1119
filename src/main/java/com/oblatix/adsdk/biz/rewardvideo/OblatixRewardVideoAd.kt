/*
 * Wraps one OblatixAdEngine for a rewarded video ad: load, readiness, show and destroy calls go
 * straight to the engine, while two private callback objects, registered in init, turn engine
 * events into OblatixRewardVideoAdListener calls carrying the engine's current adInfo.
 */
package com.oblatix.adsdk.biz.rewardvideo

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.annotation.Keep

import com.oblatix.adsdk.biz.OblatixAdError
import com.oblatix.adsdk.biz.OblatixAdInfo
import com.oblatix.adsdk.biz.core.OblatixAdEngine
import com.oblatix.adsdk.biz.loader.RewardAdListener
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.callback.AdSdkCallBack

/**
 *   激励视频广告
 */
@Keep
class OblatixRewardVideoAd(
    private val context: Context,
    private val param: OblatixAdParam,
    private var rewardVideoAdListener: OblatixRewardVideoAdListener
) {
    private val oblatixAdEngine: OblatixAdEngine = OblatixAdEngine(context)

    /**
     *  获得广告信息
     */
    fun getAdInfo(): OblatixAdInfo {
        // Read from the engine at each call, so callbacks report the value current when the event
        // fires.
        return oblatixAdEngine.adInfo
    }

    /**
     *  加载激励广告
     */
    fun loadAd() {
        oblatixAdEngine.loadRewardAd(param)
    }

    /**
     *  加载激励广告
     *  @param token 广告token
     */
    fun loadAd(token: String) {
        // The token stays on the caller's param object, so later loads without a token reuse it.
        param.token = token
        oblatixAdEngine.loadRewardAd(param)
    }

    /**
     *  加载并展示激励广告
     */
    fun loadAndShow() {
        // Differs from loadAd() only by passing false as loadRewardAd's second argument.
        oblatixAdEngine.loadRewardAd(param, false)
    }

    /**
     *  加载并展示激励广告
     *  @param token 广告token
     */
    fun loadAndShow(token: String) {
        param.token = token
        oblatixAdEngine.loadRewardAd(param, false)
    }

    /**
     *  广告是否准备好
     */
    fun isAdReady(): Boolean {
        return oblatixAdEngine.isAdReady()
    }

    /**
     *  展示广告
     *  @param activity 参数
     */
    fun showAd(activity: Activity) {
        return oblatixAdEngine.showAd(activity)
    }

    /**
     *  回调设置
     *  @param listener 广告回调监听
     */
    fun setRewardVideoAdListener(listener: OblatixRewardVideoAdListener) {
        this.rewardVideoAdListener = listener
        // The callbacks read rewardVideoAdListener when an event fires, so re-registering them
        // routes every later event to the new listener.
        oblatixAdEngine.setAdCallback(adSdkCallBack)
        oblatixAdEngine.setRewardAdListener(rewardAdListener)
    }

    /**
     *  获得sdk信息
     */
    fun getSDKInfo(): String {
        // The info load runs before getSdkInfo reads the string for the same param.
        oblatixAdEngine.loadRewardAdInfo(param)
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
            rewardVideoAdListener.onAdLoaded(getAdInfo())
        }

        override fun onAdFail(code: Int, error: String) {
            // The first OblatixAdError argument is 1 when the engine already reports a loaded ad,
            // and 0 when the failure came before loading.
            if (oblatixAdEngine.isAdLoaded()) {
                rewardVideoAdListener.onAdError(OblatixAdError(1, code, error))
            } else {
                rewardVideoAdListener.onAdError(OblatixAdError(0, code, error))
            }
        }

        override fun onAdEmpty() {
            // An empty result becomes an error with code 21 and first argument 0, like a failure
            // before loading.
            rewardVideoAdListener.onAdError(OblatixAdError(0, 21, "广告加载为空"))
        }

        override fun onAdExposed() {
            rewardVideoAdListener.onAdShow(getAdInfo())
        }

        override fun onAdClick() {
            rewardVideoAdListener.onAdClick(getAdInfo())
        }

        override fun onAdClose(nativeAd: View?): Boolean {
            rewardVideoAdListener.onAdClose(getAdInfo())
            // Always returns false to the engine after notifying the listener.
            return false
        }

    }

    /**
     * onReward passes the current adInfo rather than the adRequestId it receives.
     */
    private val rewardAdListener = object : RewardAdListener {
        override fun onReward(adRequestId: String?) {
            rewardVideoAdListener.onReward(getAdInfo())
        }

        override fun onVideoStart() {
            rewardVideoAdListener.onVideoStart()
        }

        override fun onVideoComplete() {
            rewardVideoAdListener.onVideoComplete()
        }
    }

    /**
     * Must stay below the two callback declarations: Kotlin runs initializers in order, so
     * registering earlier would hand the engine null.
     */
    init {
        oblatixAdEngine.setAdCallback(adSdkCallBack)
        oblatixAdEngine.setRewardAdListener(rewardAdListener)
    }

}
