/*
 * Wraps an OblatixAdEngine for a native-express feed ad. It turns the engine's AdSdkCallBack and
 * VideoAdListener events into calls on the caller's OblatixFeedAdListener and on an optional
 * OblatixAdMediaListener. The init block registers both relay objects with the engine before any
 * load can be requested, so loads and shows started here report back through them. Callers can
 * load first and then call showAd with a container, or use loadAndShow to do both at once. The
 * token overloads write the token into the shared param first. Ad info attached to each event is
 * read from the engine at the moment the event fires.
 */
package com.oblatix.adsdk.biz.feed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.oblatix.adsdk.biz.OblatixAdError
import com.oblatix.adsdk.biz.OblatixAdInfo
import com.oblatix.adsdk.biz.OblatixAdMediaListener
import com.oblatix.adsdk.biz.core.OblatixAdEngine
import com.oblatix.adsdk.biz.loader.VideoAdListener
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.callback.AdSdkCallBack

@Keep
class OblatixFeedAd(
    private val context: Context,
    private val param: OblatixAdParam,
    feedAdListener: OblatixFeedAdListener
) {

    /**
     * Owned by this instance; every public method below delegates to it.
     */
    private val oblatixAdEngine = OblatixAdEngine(context)
    /**
     * Stays null until setAdMediaListener is called; the video relay uses safe calls, so video
     * events before then are dropped.
     */
    private var adMediaListener: OblatixAdMediaListener? = null
    /**
     * Kept mutable so setFeedAdListener can swap it. The callbacks read it through
     * this@OblatixFeedAd when each event fires, so a new listener gets all later events.
     */
    private var feedAdListener = feedAdListener

    /**
     * Relays engine lifecycle events to whichever feedAdListener is current, attaching the
     * engine's adInfo to the loaded, shown, clicked and closed events.
     */
    private val adSdkCallBack: AdSdkCallBack = object : AdSdkCallBack() {
        override fun onAdLoaded() {
            this@OblatixFeedAd.feedAdListener.onAdLoaded(getAdInfo())
        }

        override fun onAdFail(errorCode: Int, errorMsg: String) {
            // The first OblatixAdError argument is 1 once the engine reports a loaded ad and 0
            // before that, so failures after loading are told apart from load failures.
            if (oblatixAdEngine.isAdLoaded()) {
                this@OblatixFeedAd.feedAdListener.onAdError(OblatixAdError(1, errorCode, errorMsg))
            } else {
                this@OblatixFeedAd.feedAdListener.onAdError(OblatixAdError(0, errorCode, errorMsg))
            }
        }

        override fun onAdEmpty() {
            // An empty fill reaches the listener as a load-stage error, with first argument 0 and
            // code 21, rather than as a callback of its own.
            this@OblatixFeedAd.feedAdListener.onAdError(OblatixAdError(0, 21, "广告加载为空"))
        }

        override fun onAdExposed() {
            this@OblatixFeedAd.feedAdListener.onAdShow(getAdInfo())
        }

        override fun onAdClick() {
            this@OblatixFeedAd.feedAdListener.onAdClick(getAdInfo())
        }

        override fun onAdClose(view: View?): Boolean {
            this@OblatixFeedAd.feedAdListener.onAdClose(getAdInfo())
            // Returns false to the engine on every close; the listener has no say in this result.
            return false
        }
    }

    private val videoAdListener: VideoAdListener = object : VideoAdListener {
        override fun onVideoStart() {
            adMediaListener?.onVideoStart()
        }

        override fun onVideoComplete() {
            adMediaListener?.onVideoComplete()
        }

        override fun onVideoFailed(errorCode: Int, errorMsg: String) {
            // Video playback failures always carry 1 as the first argument, the same value
            // onAdFail uses once an ad has loaded.
            adMediaListener?.onVideoError(OblatixAdError(1, errorCode, errorMsg))
        }
    }

    init {
        oblatixAdEngine.setAdCallback(adSdkCallBack)
        oblatixAdEngine.setVideoAdListener(videoAdListener)
    }

    fun isAdReady(): Boolean {
        return oblatixAdEngine.isAdReady()
    }

    fun loadAd() {
        oblatixAdEngine.loadNativeExpressAd(param)
    }

    fun loadAd(token: String) {
        // Writes the token into the shared param object, so later loadAd() or loadAndShow calls
        // without a token send it again.
        this.param.token = token
        oblatixAdEngine.loadNativeExpressAd(param)
    }

    fun loadAndShow(container: ViewGroup) {
        oblatixAdEngine.loadNativeExpressAd(container, param)
    }

    fun loadAndShow(container: ViewGroup, token: String) {
        this.param.token = token
        oblatixAdEngine.loadNativeExpressAd(container, param)
    }

    fun showAd(container: ViewGroup) {
        oblatixAdEngine.showAd(container)
    }

    fun getAdInfo(): OblatixAdInfo {
        return oblatixAdEngine.adInfo
    }

    fun getBuyerId(map: Map<String?, Any?>?): String? {
        return oblatixAdEngine.requestId
    }

    fun getSDKInfo(): String? {
        // Runs loadNativeAdInfo with the same param before getSdkInfo reads from the engine.
        oblatixAdEngine.loadNativeAdInfo(param)
        return oblatixAdEngine.getSdkInfo(param)
    }

    fun setFeedAdListener(listener: OblatixFeedAdListener) {
        this.feedAdListener = listener
        // Registers the same relay object again, not the new listener; the listener swap works
        // through the field above.
        oblatixAdEngine.setAdCallback(adSdkCallBack)
    }

    fun setAdMediaListener(listener: OblatixAdMediaListener) {
        this.adMediaListener = listener
        // As with setFeedAdListener, the engine keeps the same relay, which reads adMediaListener
        // on each video event.
        oblatixAdEngine.setVideoAdListener(videoAdListener)
    }

    fun destroy() {
        oblatixAdEngine.destroy()
    }


}
