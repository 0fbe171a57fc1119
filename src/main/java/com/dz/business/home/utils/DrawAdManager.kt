package com.dz.business.home.utils

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.dz.business.home.vm.RecommendVM
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.callback.AdActionListener
import com.dz.platform.ad.data.AdDataStore
import com.dz.platform.ad.data.DrawAdConfig
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.sky.SkyAdWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 首页沉浸式广告 (the draw ad between the recommended videos): loads one ad into the page's ad
 * container, keeps it until it is shown or recycled, and retries a failed load after the retry interval.
 */
object DrawAdManager {
    private const val TAG = "recommend_draw_ad_tag"

    /** The loaded ad and the container it was rendered into; show() brings the container up. */
    class DrawSkyAd(val ad: SkyAd?, val container: FrameLayout) {
        fun show() {
            container.visibility = View.VISIBLE
        }
    }

    private var skyAd: DrawSkyAd? = null
    private var loading = false
    private var onLoadSuccess: (() -> Unit)? = null
    private var onLoadFail: ((String) -> Unit)? = null

    /** Set when a loaded ad still waits for its place in the list. */
    var pendingLoad = false

    fun getSkyAd(): DrawSkyAd? = skyAd

    fun getAdId(): String = DrawAdConfig.homeDrawAdId

    fun resetLoadState() {
        loading = false
        pendingLoad = false
    }

    fun setOnLoadSuccess(callback: () -> Unit) {
        onLoadSuccess = callback
    }

    fun setOnLoadFail(callback: (String) -> Unit) {
        onLoadFail = callback
    }

    fun requestDrawAd(adContainer: FrameLayout, scope: CoroutineScope, activity: Activity?, vm: RecommendVM) {
        if (loading || activity == null) return
        loading = true
        vm.setAdLoading(true)
        AdDataStore.lastLoadTime = System.currentTimeMillis()
        LogUtil.logDebug(TAG, "requestDrawAd adId=${getAdId()}")
        AdManager.loadFeedAd(
            activity = activity,
            adId = getAdId(),
            adPhysicalPosId = 101,
            isDraw = true,
            callback = object : AdActionListener {
                override fun onAdShow(adData: SkyAd?) {}
                override fun onAdClick(adData: SkyAd?) {}
                override fun onAdClose(adData: SkyAd?) {}
                override fun onAdFinish(adData: SkyAd?) {}
                override fun onAdPause(adData: SkyAd?) {}
                override fun onAdResume(adData: SkyAd?) {}
                override fun onSkyAdLoaded(adData: SkyAdWrapper?) {}
                override fun onSkyAdError(adData: SkyAdWrapper?) {}

                /** The feed loaded (the facade's onFeedSkyLoaded): the ad's view goes into the container. */
                override fun onAdSkip(adData: SkyAd?) {
                    loading = false
                    vm.setAdLoading(false)
                    adData?.getAdView(adContainer.context, false)?.let { adContainer.removeAllViews(); adContainer.addView(it) }
                    skyAd = DrawSkyAd(adData, adContainer)
                    onLoadSuccess?.invoke()
                }

                /** The load failed (the facade's onFail: message, code). */
                override fun onAdLinkEvent(adData: SkyAd?, type: String?, url: String?) {
                    loading = false
                    vm.setAdLoading(false)
                    onLoadFail?.invoke(url.orEmpty())
                }
            }
        )
    }

    /** Tries again after the retry interval (seconds); a closed slot gives up unless forced. */
    fun retryRequestDrawAd(adContainer: FrameLayout, scope: CoroutineScope, activity: Activity?, vm: RecommendVM, force: Boolean) {
        scope.launch {
            delay(AdDataStore.retryIntervalSec * 1000L)
            if (force || skyAd == null) requestDrawAd(adContainer, scope, activity, vm)
        }
    }

    /** The shown ad is dropped; the next one is loaded on demand. */
    fun recycle() {
        skyAd = null
        pendingLoad = false
    }

    fun release() {
        recycle()
        onLoadSuccess = null
        onLoadFail = null
        loading = false
    }
}
