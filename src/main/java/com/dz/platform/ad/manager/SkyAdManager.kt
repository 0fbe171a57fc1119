package com.dz.platform.ad.manager

import android.app.Activity
import android.content.Context
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.RewardAdType
import com.dz.platform.ad.cache.AdCachePool
import com.dz.platform.ad.callback.BaseAdCallback
import com.dz.platform.ad.callback.LoadListener
import com.dz.platform.ad.callback.RewardAdCallback
import com.dz.platform.ad.data.RewardInterstitialData
import com.dz.platform.ad.sky.RewardAd
import com.dz.platform.ad.sky.SkyAdWrapper
import com.lanvivio.base.data.showparam.RewardSkyShowParam
import com.lanvivio.base.listener.sky.LoadCancelType
import com.lanvivio.core.manager.loader.RewardVideoLoader

/**
 * Reward ads per ad position: loads through [AdManager.loadRewardAd] into [AdCachePool] and shows
 * the best cached ad. The pool holds reward videos, so a request that allows only another
 * [RewardAdType] is not filled from it.
 */
object SkyAdManager {
    private const val TAG = "SkyAdManager"

    /** The loads running per ad position, so that [cancelAd] can stop them. */
    private val loaders = mutableMapOf<String, MutableList<RewardVideoLoader>>()

    private fun allows(type: RewardAdType?) = type == null || type == RewardAdType.REWARD_VIDEO

    /**
     * Answers [listener] with a cached ad of [adId] at once (fromPre true), else loads one and
     * answers with it (fromPre false) once it is cached.
     */
    fun loadAd(
        activity: Activity,
        adId: String,
        adPosition: Int?,
        sourceId: String?,
        sourceName: String?,
        blockConfigId: String?,
        timeoutMs: Long?,
        layerTimeoutMs: Long?,
        firstLoadTimeoutMs: Long?,
        firstLoadFilterSdks: List<String>?,
        firstLoadAllowSdks: List<String>?,
        interstitialData: RewardInterstitialData?,
        requestId: String?,
        rewardAdType: RewardAdType?,
        listener: LoadListener<RewardAd>,
    ) {
        LogUtil.logAd(TAG, "loadAd adId:$adId position:$adPosition source:$sourceId/$sourceName type:$rewardAdType")
        if (!allows(rewardAdType)) {
            listener.onLoadError(-1, "no reward ad of type $rewardAdType")
            return
        }
        val cached = AdCachePool.peekAll(activity, adId).maxByOrNull { it.ecpm }
        if (cached != null) {
            listener.onAdReady(cached)
            listener.onLoadSucceeded(cached, true)
            return
        }
        load(activity, adId, adPosition, blockConfigId, firstLoadTimeoutMs?.takeIf { it > 0 } ?: timeoutMs,
            layerTimeoutMs, firstLoadFilterSdks, firstLoadAllowSdks, interstitialData, requestId,
            object : ForwardCallback(adId, listener) {
                override fun deliver(ad: RewardAd) {
                    listener.onAdReady(ad)
                    listener.onLoadSucceeded(ad, false)
                }
            })
    }

    /**
     * Loads one more ad of [adId] into the pool unless it already holds [preLoadNum] ads, in which
     * case [callback] hears onCacheSatisfied.
     */
    fun preloadAd(
        activity: Activity?,
        adId: String?,
        adPosition: Int?,
        blockConfigId: String?,
        sourceId: String?,
        sourceName: String?,
        preLoadNum: Int,
        requestId: String?,
        timeoutMs: Long?,
        layerTimeoutMs: Long?,
        firstLoadTimeoutMs: Long?,
        firstLoadFilterSdks: List<String>?,
        firstLoadAllowSdks: List<String>?,
        interstitialData: RewardInterstitialData?,
        callback: BaseAdCallback<RewardAd>,
    ) {
        LogUtil.logAd(TAG, "preloadAd adId:$adId position:$adPosition num:$preLoadNum source:$sourceId/$sourceName")
        if (activity == null || adId.isNullOrEmpty()) {
            callback.onLoadError(-1, "no activity or ad id")
            return
        }
        if (!needPreload(activity, adId, preLoadNum)) {
            callback.onCacheSatisfied()
            return
        }
        load(activity, adId, adPosition, blockConfigId, firstLoadTimeoutMs?.takeIf { it > 0 } ?: timeoutMs,
            layerTimeoutMs, firstLoadFilterSdks, firstLoadAllowSdks, interstitialData, requestId,
            ForwardCallback(adId, callback))
    }

    private fun load(
        activity: Activity, adId: String, adPosition: Int?, blockConfigId: String?, timeoutMs: Long?,
        layerTimeoutMs: Long?, filterSdks: List<String>?, allowSdks: List<String>?,
        interstitialData: RewardInterstitialData?, requestId: String?, callback: ForwardCallback,
    ) {
        val loader = AdManager.loadRewardAd(activity, adId, adPosition, blockConfigId, null, null, timeoutMs,
            layerTimeoutMs, requestId, filterSdks, allowSdks, interstitialData, callback) ?: return
        synchronized(loaders) {
            if (!callback.finished) loaders.getOrPut(adId) { mutableListOf() }.add(loader)
            callback.loader = loader
        }
    }

    /** Whether the pool holds fewer than [preLoadNum] usable ads of [adId]. */
    fun needPreload(context: Context?, adId: String?, preLoadNum: Int): Boolean {
        context ?: return false
        return AdCachePool.countCache(context, adId) < preLoadNum
    }

    /** Shows the best cached ad of [adId]; false when there is none (or none of [rewardAdType]). */
    fun showRewardAd(
        activity: Activity,
        adId: String?,
        showParam: RewardSkyShowParam?,
        callback: RewardAdCallback,
        rewardAdType: RewardAdType?,
    ): Boolean {
        if (adId.isNullOrEmpty() || !allows(rewardAdType)) return false
        val ad = AdCachePool.take(activity, adId) ?: return false
        AdManager.showRewardAd(activity, ad, showParam, callback)
        return true
    }

    /** Stops the loads of [adId] still running. */
    fun cancelAd(adId: String?) {
        val running = synchronized(loaders) { loaders.remove(adId ?: return) } ?: return
        LogUtil.logAd(TAG, "cancelAd adId:$adId loads:${running.size}")
        running.forEach { it.cancelAdsLoading() }
    }

    fun isAdReady(context: Context?, adId: String?): Boolean =
        context != null && AdCachePool.countCache(context, adId) > 0

    /** Passes a load's events on; a loaded ad goes into the pool before [deliver] hands it on. */
    private open class ForwardCallback(
        private val adId: String,
        private val target: BaseAdCallback<RewardAd>,
    ) : BaseAdCallback<RewardAd> {
        var finished = false
            private set
        var loader: RewardVideoLoader? = null

        private fun finish() = synchronized(loaders) {
            finished = true
            loader?.let { loaders[adId]?.remove(it) }
        }

        open fun deliver(ad: RewardAd) = target.onAdReady(ad)

        final override fun onAdReady(adData: RewardAd) {
            finish()
            adData.adId = adId
            AdCachePool.put(adId, adData)
            deliver(adData)
        }

        final override fun onLoadCancel(cancelType: LoadCancelType) {
            finish()
            target.onLoadCancel(cancelType)
        }

        final override fun onLoadError(code: Int, msg: String) {
            finish()
            target.onLoadError(code, msg)
        }

        override fun onAdLoaded(skyAd: SkyAdWrapper?) = target.onAdLoaded(skyAd)

        override fun onAdRendered(skyAd: SkyAdWrapper?) = target.onAdRendered(skyAd)

        override fun onStartLoad() = target.onStartLoad()
    }
}
