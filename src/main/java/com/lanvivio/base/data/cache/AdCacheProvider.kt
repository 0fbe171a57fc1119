package com.lanvivio.base.data.cache

import com.lanvivio.base.Sky.Sky

/**
 * 竞价用的缓存视图（当前层及以上已返回的可用广告）
 */
interface AdCacheProvider {
    fun aboveLayerMaxEcpmAd(): Sky<*, *>?

    fun aboveLayerCacheEmpty(): Boolean

    fun aboveLayerHasGuaranteeAd(): Boolean

    fun maxEcpmAd(): Sky<*, *>?

    fun aboveLayerMaxEcpm(): Double
}
