package com.dz.business.base.home.data

import com.dz.business.base.data.bean.BaseBean

data class RecommendPreRequestInfo(
    var status: Int? = null,
    var data: Any? = null,
    var error: Any? = null
) : BaseBean()
