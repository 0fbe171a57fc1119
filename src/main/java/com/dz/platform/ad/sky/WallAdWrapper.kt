/*
 * Keeps a wall ad together with loaded and expired flags that callers set. Binding also copies the
 * ad's wall and slot ids into the fields read by the getters, and ecpm reads the ad's price, or
 * 0.0 without an ad.
 */
package com.dz.platform.ad.sky

import com.lanvivio.wall.manager.listener.wall.WallAd

/**
 * WallAd 的包装，用于维护一些自定义字段和数据
 */
class WallAdWrapper : AdBasicInfo() {
    private var wallAd: WallAd? = null
    private var expired = false
    private var wallId: String = ""
    private var slotId2: String = ""

    private var loaded: Boolean = false

    fun hasValidWallAd(): Boolean {
        return wallAd?.isValid() == true
    }

    fun bindWallAd(wallAd: WallAd?) {
        this.wallAd = wallAd
        syncIdsFromWallAd()
    }

    /**
     * A null ad leaves the earlier ids in place rather than clearing them.
     */
    fun syncIdsFromWallAd() {
        wallAd?.let {
            wallId = it.wallId
            slotId2 = it.slotId
        }
    }

    fun setExpired(expired: Boolean) {
        this.expired = expired
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun getWallAd(): WallAd? = wallAd

    override val sky: Nothing? = null

    fun isExpired(): Boolean = expired

    fun getWallId(): String = wallId

    fun getSlotId2(): String = slotId2

    fun isLoaded(): Boolean = loaded

    override val ecpm: Double
        get() = wallAd?.ecpm ?: 0.0
}
