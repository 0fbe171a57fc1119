package com.dz.business.base.data.bean

data class UserTacticInfoBean(
    var groupId: String? = null,
    var groupName: String? = null,
    var optName: String? = null,
    var tacticId: String? = null,
    var tacticName: String? = null
) : BaseBean()
