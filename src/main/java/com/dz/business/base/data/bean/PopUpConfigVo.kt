package com.dz.business.base.data.bean

data class PopUpConfigVo(
    var popImage: String? = null,
    var operlocationMap: Any? = null,
    var locations: List<Any>? = null,
    var wpLocations: List<Any>? = null
) : BaseBean()
