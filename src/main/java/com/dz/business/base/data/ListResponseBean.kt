package com.dz.business.base.data

import com.dz.business.base.data.bean.BaseBean

data class ListResponseBean(
    var hasMore: Boolean? = null,
    var data: Any? = null,
    var error: Any? = null
) : BaseBean()
