package com.dz.business.base.data.bean

data class UserInfo(
    var isUserAccountChanged: Boolean? = null,
    var isUserIdChanged: Boolean? = null
) : BaseBean()
