package com.dz.platform.ad.data

import com.blankj.utilcode.util.GsonUtils
import com.dz.foundation.base.data.kv.KvStore2
import com.dz.platform.ad.vo.SplashAdVo

/**
 * The splash ad configs the server delivers, cold and hot, and the values the splash reads from them.
 * The configs are kept on disk: a cold splash reads its config before this start's user info answers.
 */
object AdDataConfig : KvStore2 {
    val instance: AdDataConfig get() = this

    private var kvColdSplashVo by kvDelegate("ad_cold_splash_vo", "")
    private var kvHotSplashVo by kvDelegate("ad_hot_splash_vo", "")

    var coldSplashVo: SplashAdVo?
        get() = GsonUtils.fromJson(kvColdSplashVo, SplashAdVo::class.java)
        set(value) { kvColdSplashVo = value?.let { GsonUtils.toJson(it) } ?: "" }
    var hotSplashVo: SplashAdVo?
        get() = GsonUtils.fromJson(kvHotSplashVo, SplashAdVo::class.java)
        set(value) { kvHotSplashVo = value?.let { GsonUtils.toJson(it) } ?: "" }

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
