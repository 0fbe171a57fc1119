package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.UserInfo

/** The login answer: the signed-in user's id and token (what later requests send), and their info. */
class LoginResponseBean(
    var userId: String? = null,
    var token: String? = null,
    var userInfoVo: UserInfo? = null
) : BaseBean()
