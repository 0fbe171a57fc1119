package com.dz.business.base.data.bean

data class ActionVo(
    var indexOf: Any? = null,
    var bean: Any? = null,
    var data: Any? = null,
    var isSuccess: Boolean? = null,
    var showStatus: Boolean? = null,
    var action: String? = null
) : BaseBean()
