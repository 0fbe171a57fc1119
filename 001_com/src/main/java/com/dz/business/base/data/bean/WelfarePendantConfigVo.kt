package com.dz.business.base.data.bean

data class WelfarePendantConfigVo(
    var id: String? = null,
    var operationPosition: Int? = null,
    var name: String? = null,
    var operationType: Int? = null,
    var userTacticsVo: Any? = null,
    var bookId: String? = null,
    var bookName: String? = null,
    var operlocationMap: Any? = null,
    var locations: List<Any>? = null,
    var wpLocations: List<Any>? = null,
    var speedList: List<Any>? = null
) : BaseBean()
