package com.dz.business.base.data.bean

/** The user as the server describes them: name and avatar, membership, and whether the account or user changed. */
data class UserInfo(
    var isUserAccountChanged: Boolean = false,
    var isUserIdChanged: Boolean = false,
    var vipStatus: Int = 0,
    var vipStatusCn: String? = null,
    var nickName: String? = null,
    var avatar: String? = null
) : BaseBean()
