package com.dz.business.base.data.bean

data class ExchangeInviteCodeResponse(
    var data: Any? = null,
    var bean: Any? = null,
    var code: Int? = null,
    var inviteType: Int? = null,
    var toast: String? = null,
    var deeplink: String? = null,
    var inviteTotalCash: String? = null,
    var headImage: String? = null,
    var nickName: String? = null,
    var masterHeadImage: String? = null,
    var masterNickName: String? = null
) : BaseBean()
