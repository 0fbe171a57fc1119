package com.dz.business.base.search.data

import com.dz.business.base.data.bean.BaseBean

data class SearchNovelVo(
    var keyword: String? = null,
    var contentPos: Int? = null,
    var searchType: Int? = null,
    var iconName: String? = null
) : BaseBean()
