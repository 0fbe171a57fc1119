package com.dz.platform.ad.draw

import com.dz.platform.ad.sky.SkyAd

/** One cached draw ad with the index range of the episodes it may be shown at and its insert type. */
data class DrawCacheItem(
    val startIndex: Int,
    val endIndex: Int,
    val insertType: Int,
    val skyAd: SkyAd,
)
