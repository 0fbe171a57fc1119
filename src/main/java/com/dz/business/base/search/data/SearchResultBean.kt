package com.dz.business.base.search.data

import com.dz.business.base.data.bean.BaseBean

data class SearchResultBean(
    var page: Int = 1,
    var searchTask: SearchTask? = null,
    var searchVos: List<BookSearchVo>? = null,
    var keyword: String? = null,
    var isMore: Int? = null,
    var recommendBooks: List<BookSearchVo>? = null,
    var type: Int? = null,
    var performer: PerformerVo? = null,
    var topPadding: Int? = null,
    var shortVideoInfo: List<ShortVideoVo?>? = null,
    var guessLikes: List<BookSearchVo>? = null,
    var resultStyle: Int? = null,
    var trace: String? = null
) : BaseBean()
