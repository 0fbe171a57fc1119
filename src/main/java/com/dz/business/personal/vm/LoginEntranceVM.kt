package com.dz.business.personal.vm

import com.dz.business.base.personal.intent.LoginIntent
import com.dz.business.personal.network.PersonalNetwork

/** The login entrance: signs in with a one-key token or a WeChat code; remembers the page the login was asked from. */
class LoginEntranceVM : LoginBaseVM<LoginIntent>() {
    private var fromPage = 0

    fun getFromPage(): Int = fromPage

    fun setFromPage(from: Int) {
        fromPage = from
    }

    fun oneKeyLogin(token: String) {
        login(PersonalNetwork.get().login().setOneKeyLogin(token), 1)
    }

    fun oneKeyLoginNoLogo(token: String, from: Int, onSuccess: () -> Unit) {
        login(PersonalNetwork.get().login().setOneKeyLoginAlt(token, from), 1, onSuccess)
    }

    fun wechatLogin(code: String) {
        login(PersonalNetwork.get().login().setWechatLogin(code), 3)
    }
}
