package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/** The answer to a submitted invite code: status 1 is accepted; inviteResult is the text shown. */
class InviteCodeBean(
    var status: Int? = null,
    var inviteResult: String? = null,
) : BaseBean()
