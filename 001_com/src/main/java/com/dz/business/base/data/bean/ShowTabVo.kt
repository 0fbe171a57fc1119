package com.dz.business.base.data.bean

data class ShowTabVo(
    var tabIndex: Int? = null,
    var showType: Boolean? = null
) : BaseBean()
