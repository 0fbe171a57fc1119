package com.dz.business.base.data.bean

data class KocInfo(
    var data: Any? = null
) : BaseBean()
