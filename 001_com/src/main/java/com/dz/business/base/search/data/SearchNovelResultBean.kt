package com.dz.business.base.search.data

import com.dz.business.base.data.bean.BaseBean

data class SearchNovelResultBean(
    var searchVos: List<Any>? = null,
    var keyword: String? = null,
    var page: String? = null,
    var isMore: Boolean? = null,
    var searchType: Int? = null
) : BaseBean()
