package com.dz.business.base.data.bean

data class UserTacticsVo(
    var tacticsId: String? = null,
    var tacticsName: String? = null,
    var sourceId: String? = null,
    var sourceName: String? = null,
    var shuntID: String? = null,
    var shuntName: String? = null
) : BaseBean()
