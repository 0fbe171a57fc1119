package com.dz.platform.ad.manager

import android.content.Context
import com.dz.platform.ad.cache.AdCachePool
import com.dz.platform.ad.sky.RewardAd

/** Looks in the preloaded reward ads ([AdCachePool]) for one the free-ad dialog may offer. */
object LaunchCounterStore {
    /**
     * The best cached reward ad among the ad positions [adIds] whose ecpm (cents) reaches
     * [ecpmThreshold]; null when none does. The ad stays in the pool.
     */
    fun findCachedRewardAd(context: Context, adIds: List<*>?, ecpmThreshold: Number): RewardAd? {
        val threshold = ecpmThreshold.toDouble()
        return adIds.orEmpty()
            .mapNotNull { it?.toString()?.takeIf { id -> id.isNotBlank() } }
            .flatMap { AdCachePool.peekAll(context, it) }
            .filter { it.ecpm >= threshold }
            .maxByOrNull { it.ecpm }
    }
}
