package com.dz.business.base.search.data

import com.dz.business.base.data.bean.BaseBean

data class SearchNovelVo(
    var keyword: String? = null,
    var contentPos: Int? = null,
    var searchType: Int? = null,
    var iconName: String? = null,
    var bookId: String? = null,
    var bookName: String? = null,
    var mark: String? = null,
    var matched: Int? = null,
    var coverWap: String? = null,
    var bookScore: String? = null,
    var introduction: String? = null,
    var tags: List<String>? = null,
    var statusTips: String? = null,
    var totalWordSize: String? = null,
    var iconType: Int? = null,
    var iconColor: Long? = null,
    var iconFontColor: Long? = null
) : BaseBean()
