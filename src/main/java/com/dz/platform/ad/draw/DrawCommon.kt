package com.dz.platform.ad.draw

import com.dz.platform.ad.sky.AdRequestParam
import com.dz.platform.ad.sky.SkyAd
import com.lanvivio.common.util.DzLog
import java.util.Queue

/**
 * Reads a draw ad slot's cache queue for one request round: only ads still valid (not shown, not
 * expired) and cached with the round's insert type count; invalid ones are dropped from the queue.
 * Ads come highest ecpm first.
 */
object DrawCommon {

    fun getAds(reqParam: AdRequestParam, cache: Queue<DrawCacheItem>?, tag: String): List<SkyAd>? {
        if (cache == null) return null
        val dropped = cache.filter { !it.skyAd.isValid() }
        if (dropped.isNotEmpty()) {
            cache.removeAll(dropped.toSet())
            DzLog.d(tag, "draw cache dropped ${dropped.size} invalid ads")
        }
        return cache.filter { it.insertType == reqParam.insertType }
            .map { it.skyAd }
            .sortedByDescending { it.ecpm }
    }

    fun getDrawCount(reqParam: AdRequestParam, cache: Queue<DrawCacheItem>?, tag: String): Int =
        getAds(reqParam, cache, tag)?.size ?: 0

    /** The ads cached for this round after a load filled the queue. */
    fun fillCache(reqParam: AdRequestParam, cache: Queue<DrawCacheItem>?, tag: String): List<SkyAd>? {
        val ads = getAds(reqParam, cache, tag)
        DzLog.d(tag, "draw cache filled: ${ads?.size ?: 0} ads for round ${reqParam.reqSeq}")
        return ads
    }

    /** The cached ad with the highest ecpm for this round, or null. */
    fun getFirstAd(reqParam: AdRequestParam, cache: Queue<DrawCacheItem>?, tag: String): SkyAd? =
        getAds(reqParam, cache, tag)?.firstOrNull()
}
