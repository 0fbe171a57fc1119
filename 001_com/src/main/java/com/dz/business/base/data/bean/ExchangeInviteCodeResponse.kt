package com.dz.business.base.data.bean

data class ExchangeInviteCodeResponse(
    var data: Any? = null,
    var bean: Any? = null,
    var code: Int? = null,
    var inviteType: Int? = null,
    var toast: Any? = null,
    var deeplink: Any? = null,
    var inviteTotalCash: Any? = null,
    var headImage: String? = null,
    var nickName: String? = null,
    var masterHeadImage: String? = null,
    var masterNickName: String? = null
) : BaseBean()
