package com.dz.business.personal.vm

import com.dz.business.base.personal.intent.LoginNoLogoByOneKeyIntent
import com.dz.business.personal.network.PersonalNetwork

/** One-key login without logo: the sign-in service's token signs in (1408, loginMode 1) for the page that asked. */
class LoginNoLogoByOneKeyVM : LoginBaseVM<LoginNoLogoByOneKeyIntent>() {
    fun oneKeyLogin(token: String) {
        login(PersonalNetwork.get().login().setOneKeyLoginAlt(token, routeIntent?.getFrom() ?: 0), 1)
    }
}
