package com.dz.business.base

import com.dz.business.base.data.HotWord

/**
 * 热词缓存
 */
object HotWordCache {
    /** 热词数据列表 */
    var hotWords: List<HotWord>? = null

    /**
     * Nothing here keeps hotWordsLoaded in step with hotWords. Callers must set both.
     */
    var hotWordsLoaded: Boolean = false

    var hotWordsIndex: Int = 0

    var hotWordsCategory: Int = 0

    var hotWordsVersion: Int = 0

    var hotWordsWeight: Int = 0

    var hotWordsPosition: Int = 0

    var hotWordsVisible: Boolean = false

    var hotWordsRank: Int = 0

    var hotWordsLimit: Int? = null

    var searchKeyword: String = ""

    var searchHint: String = ""

    var searchSource: String = ""

    var hotWordsExpanded: Boolean = false
}
