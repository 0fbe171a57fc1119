package com.dz.business.base.data

import com.dz.foundation.base.data.kv.KvStore2

/**
 * Settings kept in the key-value store; most are written from the server configuration and the AB
 * switches and read on the next start.
 */
object NativeSwitchStore : KvStore2 {
    override fun storeName(): String = "com.dz.business.base.data.NativeSwitchStore"

    val instance: NativeSwitchStore get() = this

    @set:JvmName("audioRankNativeKvSet") var audioRankNative: Boolean by kvDelegate("audioRankNative", false)
    @set:JvmName("bookRankNativeKvSet") var bookRankNative: Boolean by kvDelegate("bookRankNative", false)
    @set:JvmName("historyHomeNativeKvSet") var historyHomeNative: Boolean by kvDelegate("historyHomeNative", false)
    @set:JvmName("marketSinglePageNativeKvSet") var marketSinglePageNative: Boolean by kvDelegate("marketSinglePageNative", false)
    @set:JvmName("multipleSpeedNativeKvSet") var multipleSpeedNative: Boolean by kvDelegate("multipleSpeedNative", false)
    /** The same switches as the router reads them: whether the native page replaces the web one. */
    val isAudioRankPageEnabled: Boolean get() = audioRankNative
    val isBookRankPageEnabled: Boolean get() = bookRankNative
    val isHistoryHomePageEnabled: Boolean get() = historyHomeNative
    val isMarketSinglePageEnabled: Boolean get() = marketSinglePageNative
    val isMultipleSpeedPageEnabled: Boolean get() = multipleSpeedNative

    fun setAudioRankNative(value: Boolean) {
        audioRankNative = value
    }
    fun setBookRankNative(value: Boolean) {
        bookRankNative = value
    }
    fun setHistoryHomeNative(value: Boolean) {
        historyHomeNative = value
    }
    fun setMarketSinglePageNative(value: Boolean) {
        marketSinglePageNative = value
    }
    fun setMultipleSpeedNative(value: Boolean) {
        multipleSpeedNative = value
    }
}
