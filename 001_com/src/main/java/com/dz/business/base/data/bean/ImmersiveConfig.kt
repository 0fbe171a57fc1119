package com.dz.business.base.data.bean

data class ImmersiveConfig(
    var actionList: List<Any>? = null,
    var maxShow: Any? = null,
    var showList: Boolean? = null
) : BaseBean()
