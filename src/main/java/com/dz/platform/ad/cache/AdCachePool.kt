package com.dz.platform.ad.cache

import android.content.Context
import com.dz.platform.ad.sky.RewardAd

/**
 * Preloaded reward ads per ad position, waiting to be shown. An ad counts while it is not shown
 * and its sky is still valid; others are dropped when counted or taken.
 */
object AdCachePool {
    private val pool = mutableMapOf<String, MutableList<RewardAd>>()

    private fun isUsable(context: Context, ad: RewardAd): Boolean =
        !ad.isShown() && ad.sky?.isValid(context) == true

    @Synchronized
    fun put(adPositionId: String, ad: RewardAd) {
        pool.getOrPut(adPositionId) { mutableListOf() }.add(ad)
    }

    /** The number of usable cached ads of [adPositionId]. */
    @Synchronized
    fun countCache(context: Context?, adPositionId: String?): Int {
        context ?: return 0
        val list = pool[adPositionId ?: return 0] ?: return 0
        list.removeAll { !isUsable(context, it) }
        return list.size
    }

    /** The usable cached ads of [adPositionId], left in the pool. */
    @Synchronized
    fun peekAll(context: Context, adPositionId: String): List<RewardAd> {
        val list = pool[adPositionId] ?: return emptyList()
        list.removeAll { !isUsable(context, it) }
        return list.toList()
    }

    /** Takes the usable cached ad with the highest ecpm, or null. */
    @Synchronized
    fun take(context: Context, adPositionId: String): RewardAd? {
        val list = pool[adPositionId] ?: return null
        list.removeAll { !isUsable(context, it) }
        val best = list.maxByOrNull { it.ecpm } ?: return null
        list.remove(best)
        return best
    }
}
