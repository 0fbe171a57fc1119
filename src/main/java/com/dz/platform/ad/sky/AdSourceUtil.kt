package com.dz.platform.ad.sky

import com.dz.platform.ad.AdManager

/**
 * Reads the source, style and price facts of a loaded ad for tracking and caching: what the
 * strategy of the winning [com.lanvivio.base.Sky.Sky] and the ad's own fields say.
 */
object AdSourceUtil {

    /** The ad network's name (the SkySource name), or null when the ad has no sky. */
    fun getSourceName(ad: AdBasicInfo?): String? = ad?.sky?.realAdSourceName?.takeIf { it.isNotEmpty() }

    fun sourceName(ad: AdBasicInfo?): String? = getSourceName(ad)

    fun getAdSourceName(ad: AdBasicInfo?): String? = getSourceName(ad)

    /** The ad source as the tracking expects it: the source set on the ad, else the network's name. */
    fun getAdSource(ad: AdBasicInfo?): String? =
        ad?.adSource?.takeIf { it.isNotEmpty() } ?: getSourceName(ad)

    /** The SDK name the ad filled, else the network's name. */
    fun getSdkName(ad: AdBasicInfo?): String? =
        ad?.sdkName?.takeIf { it.isNotEmpty() } ?: getSourceName(ad)

    /** The style type of the strategy that won, null without a strategy. */
    fun getAdStyle(ad: AdBasicInfo?): Int? = ad?.sky?.strategyInfo?.style_type

    fun getShowStyles(ad: AdBasicInfo?): String? = getAdStyle(ad)?.toString()

    /** The interaction type of the strategy (download, landing page...), "" when unknown. */
    fun getAdClickType(ad: AdBasicInfo?): String =
        ad?.sky?.strategyInfo?.interaction_type?.toString() ?: ""

    /** The ad's price in cents, 0 without an ad. */
    fun getEcpm(ad: AdBasicInfo?): Double = ad?.ecpm ?: 0.0

    /** Milliseconds until the cached ad expires (cache_alive_ms after it was put); 0 when unknown or past. */
    fun getExpireLeft(ad: AdBasicInfo?): Long {
        val sky = ad?.sky ?: return 0
        val alive = sky.strategyInfo?.cache_alive_ms ?: return 0
        return (sky.putTime + alive - System.currentTimeMillis()).coerceAtLeast(0)
    }

    /** The draw insert type the ad was requested with (see [AdManager.toDrawInsertType]). */
    fun getInsertType(ad: SkyAd): Int = AdManager.toDrawInsertType(ad.drawForceTime)

    /** How many ads of this slot a full cache holds: as many as the request asked for, at least one. */
    fun getCacheCount(ad: SkyAd): Int = ad.requestCount.coerceAtLeast(1)

    /** The first and last episode index the draw ad may be shown at. */
    fun getStartIndex(ad: SkyAd): Int = ad.startIndex

    fun getEndIndex(ad: SkyAd): Int = ad.endIndex
}
