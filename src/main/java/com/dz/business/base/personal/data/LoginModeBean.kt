package com.dz.business.base.personal.data

import com.dz.business.base.data.bean.BaseBean

/** One way to log in offered by the login page (loginMode 1, 2, 3) with its text. */
data class LoginModeBean(
    var loginMode: Int? = null,
    var loginText: String? = null
) : BaseBean()
