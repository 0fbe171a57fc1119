package com.dz.business.base.data.bean

data class UserTacticsVo(
    var tacticsId: Int? = null,
    var tacticsName: String? = null,
    var sourceId: Int? = null,
    var sourceName: String? = null,
    var shuntID: Int? = null,
    var shuntName: String? = null
) : BaseBean()
