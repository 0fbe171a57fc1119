package com.dz.business.base.data.bean

data class PushParamInfo(
    var clickAction: Any? = null,
    var origin: String? = null,
    var launchFrom: String? = null
) : BaseBean()
