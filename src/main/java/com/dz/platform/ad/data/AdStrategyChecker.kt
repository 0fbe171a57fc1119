package com.dz.platform.ad.data

/**
 * Whether the user's ad strategy blocks the splash ad: a splash whose config carries no ad slot is blocked.
 */
object AdStrategyChecker {
    val instance: AdStrategyChecker get() = this

    fun isBlocked(isHotSplash: Boolean): Boolean = AdDataConfig.getSplashVo(isHotSplash).getAdId().isEmpty()
}
