package com.dz.business.base.search.data

import com.dz.business.base.data.bean.BaseBean

data class SearchNovelResultBean(
    var searchVos: List<SearchNovelVo>? = null,
    var keyword: String? = null,
    var page: Int = 1,
    var isMore: Int? = null,
    var searchType: Int? = null
) : BaseBean()
