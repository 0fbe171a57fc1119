package com.dz.business.base.search.data

import com.dz.business.base.data.bean.BaseBean

data class SearchResultBean(
    var page: String? = null,
    var searchTask: Any? = null,
    var searchVos: List<Any>? = null,
    var keyword: String? = null,
    var isMore: Boolean? = null,
    var recommendBooks: List<Any>? = null,
    var type: Int? = null,
    var performer: Any? = null,
    var topPadding: Any? = null,
    var shortVideoInfo: Any? = null,
    var guessLikes: List<Any>? = null,
    var resultStyle: Int? = null,
    var trace: Any? = null
) : BaseBean()
