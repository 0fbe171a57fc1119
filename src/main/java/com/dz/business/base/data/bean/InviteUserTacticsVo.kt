package com.dz.business.base.data.bean

data class InviteUserTacticsVo(
    var shuntID: String? = null,
    var shuntName: String? = null,
    var sourceId: String? = null,
    var sourceName: String? = null,
    var tacticsId: String? = null,
    var tacticsName: String? = null
) : BaseBean()
