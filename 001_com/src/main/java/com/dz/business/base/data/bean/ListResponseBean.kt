package com.dz.business.base.data.bean

data class ListResponseBean(
    var hasMore: Boolean? = null,
    var data: Any? = null,
    var error: Any? = null
) : BaseBean()
