package com.dz.business.base.search.data

import com.dz.business.base.data.bean.BaseBean

data class SearchKeyBean(
    var keyword: String? = null,
    var tabCount: Int? = null,
    var type: Int? = null,
    var keyWord: String? = null
) : BaseBean()
