package com.dz.business.base.data.bean

data class ColdStartOperationVo(
    var convertToPopUpConfigVo: Any? = null,
    var showScene: Boolean? = null,
    var minPlayDuration: Long? = null,
    var ecpmThreshold: Any? = null,
    var freeAdList: List<Any>? = null,
    var id: String? = null,
    var deepLink: String? = null
) : BaseBean()
