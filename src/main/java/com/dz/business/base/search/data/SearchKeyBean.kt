package com.dz.business.base.search.data

import com.dz.business.base.data.bean.BaseBean

/** A search asked for: the word, its search type, whether it is a hot word, the result tab it is for and the tag names. */
data class SearchKeyBean(
    var keyWord: String = "",
    var type: Int = 0,
    var isHotWord: Boolean = false,
    var tabCount: Int = 0,
    var tagNames: String? = null
) : BaseBean()
