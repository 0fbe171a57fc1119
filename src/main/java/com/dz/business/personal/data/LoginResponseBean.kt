package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.UserInfo

/**
 * The login answer: the signed-in user's id and token (what later requests send), and their info;
 * binding a phone (loginMode 6) answers status 1 or a message.
 */
class LoginResponseBean(
    var userId: String? = null,
    var token: String? = null,
    var userInfoVo: UserInfo? = null,
    var status: Int? = null,
    var msg: String? = null
) : BaseBean()
