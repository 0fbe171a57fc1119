package com.dz.business.base.data.bean

data class CheckSIMStateResponse(
    var isSuccess: Boolean? = null,
    var data: Any? = null
) : BaseBean()
