package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.personal.data.LoginModeBean

/** The login config: the login ways the server offers, in its order, and whether the agreement box starts ticked (1). */
class LoginConfigBean(
    var loginModeList: List<LoginModeBean>? = null,
    var privacyDefaultChecked: Int? = null
) : BaseBean()
