package com.dz.platform.ad.sky

/**
 * The request state of one draw ad slot: the round ([reqSeq], 1-based), the insert type sent with
 * it, and the key its cached ads are stored under.
 */
data class AdRequestParam(
    val reqSeq: Int,
    var insertType: Int,
    val localCacheKey: String,
)
