package com.dz.business.base.personal.data

import com.dz.business.base.data.bean.BaseBean

data class LoginModeBean(
    var find: Any? = null,
    var sortWith: Any? = null
) : BaseBean()
