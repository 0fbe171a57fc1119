package com.dz.platform.ad.data

import com.dz.platform.ad.vo.SplashAdVo

/**
 * The splash ad configs the server delivers, cold and hot, and the values the splash reads from them.
 */
object AdDataConfig {
    val instance: AdDataConfig get() = this

    var coldSplashVo: SplashAdVo? = null
    var hotSplashVo: SplashAdVo? = null

    /** Push launch type -> the ad slot that a launch of that type shows. */
    val pushAdSlotIds: MutableMap<String, String> = mutableMapOf()

    /** The cold or hot splash config; an empty config (no ad id) when none was delivered. */
    fun getSplashVo(isHotSplash: Boolean): SplashAdVo =
        (if (isHotSplash) hotSplashVo else coldSplashVo) ?: SplashAdVo()

    /** How long the splash waits for its ad, in milliseconds. */
    fun getSplashTimeout(isHotSplash: Boolean): Long = getSplashVo(isHotSplash).getMaxWaitAdTime().toLong()

    fun getSplashAdTimeout(isHotSplash: Boolean): Long = getSplashTimeout(isHotSplash)

    /** The delay before the return from a splash ad's jump is reported, in milliseconds, from the cold/hot config. */
    fun getMemberBack(isHotSplash: Boolean): Long = getSplashVo(isHotSplash).getRedirectionEventDelayMs()

    /** The backup timer of a splash load, in milliseconds: the same wait. */
    fun getSplashLoadTimeout(isHotSplash: Boolean): Long = getSplashTimeout(isHotSplash)

    /** Seconds in the background before a hot splash while on the player page; -1 when not set. */
    fun userSsBehavior(): Int = getSplashVo(true).getDetailAdIntervalSec()

    /** Seconds in the background before a hot splash elsewhere. */
    fun defaultSsBehavior(): Int = getSplashVo(true).getAdIntervalSec()
}
