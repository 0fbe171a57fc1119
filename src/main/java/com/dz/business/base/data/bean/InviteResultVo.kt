package com.dz.business.base.data.bean

data class InviteResultVo(
    val inviteResult: String? = null,
    val inviteResultImg: String? = null,
    val status: Int? = null
) : BaseBean()
