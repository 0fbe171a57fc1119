package com.dz.business.search.data

import com.dz.business.base.data.bean.BaseBean

/** A category of the classify page: its name and isSelect (not 0: the chosen one). */
data class ClassificationVo(
    var name: String? = null,
    var isSelect: Int = 0
) : BaseBean()
