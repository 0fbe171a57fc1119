package com.dz.business.base.data

import com.dz.foundation.base.data.kv.KvStore2

/**
 * Settings kept in the key-value store; most are written from the server configuration and the AB
 * switches and read on the next start.
 */
object NativeSwitchStore : KvStore2 {
    override fun storeName(): String = "com.dz.business.base.data.NativeSwitchStore"

    val instance: NativeSwitchStore get() = this

    @set:JvmName("audioRankNativeKvSet") var audioRankNative: Int by kvDelegate("audioRankNative", 0)
    @set:JvmName("bookRankNativeKvSet") var bookRankNative: Int by kvDelegate("bookRankNative", 0)
    @set:JvmName("historyHomeNativeKvSet") var historyHomeNative: Int by kvDelegate("historyHomeNative", 0)
    @set:JvmName("marketSinglePageNativeKvSet") var marketSinglePageNative: Int by kvDelegate("marketSinglePageNative", 0)
    @set:JvmName("multipleSpeedNativeKvSet") var multipleSpeedNative: Int by kvDelegate("multipleSpeedNative", 0)
    fun setAudioRankNative(value: Int) {
        audioRankNative = value
    }
    fun setBookRankNative(value: Int) {
        bookRankNative = value
    }
    fun setHistoryHomeNative(value: Int) {
        historyHomeNative = value
    }
    fun setMarketSinglePageNative(value: Int) {
        marketSinglePageNative = value
    }
    fun setMultipleSpeedNative(value: Int) {
        multipleSpeedNative = value
    }
}
