/*
 * Holds the hot-word list and search state as process-wide mutable fields. Nothing checks values
 * or resets them beyond their initial values, so every reader sees whatever was written last.
 */
package com.dz.business.base

import com.dz.business.base.data.HotWord

/**
 * 热词缓存
 */
object HotWordCache {
    /** 热词数据列表 */
    var hotWords: List<HotWord>? = null

    var hotWordsLoaded: Boolean = false

    /**
     * Renamed because the default getter name, getHotWordsIndex, would clash with the
     * getHotWordsIndex() function below; rank and step are renamed for the same reason.
     */
    @get:JvmName("hotWordsIndexValue")
    var hotWordsIndex: Int = 0

    var hotWordsCategory: Int = 0

    var hotWordsVersion: Int = 0

    var hotWordsWeight: Int = 0

    var hotWordsPosition: Int = 0

    var hotWordsVisible: Boolean = false

    @get:JvmName("hotWordsRankValue")
    var hotWordsRank: Int = 0

    var hotWordsLimit: Int? = null

    var searchKeyword: String = ""

    var searchHint: String = ""

    var searchSource: String = ""

    var hotWordsExpanded: Boolean = false

    @get:JvmName("hotWordsStepValue")
    var hotWordsStep: Int = 0

    var hotWordsMax: Int = 0

    var tipIntervalMinutes: Int = 0

    /** The same flag as [hotWordsLoaded]. */
    val isHotWordsLoaded: Boolean
        get() = hotWordsLoaded

    fun getHotWordsIndex(): Int = hotWordsIndex

    fun getHotWordsRank(): Int = hotWordsRank

    fun getHotWordsStep(): Int = hotWordsStep

    /**
     * Takes a non-null Int, so this call cannot set the limit back to null.
     */
    fun setHotWordsLimit(limit: Int) {
        hotWordsLimit = limit
    }
}
