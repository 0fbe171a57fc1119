package com.dz.business.personal.vm

import com.dz.business.base.personal.data.LoginModeBean
import com.dz.business.base.personal.intent.LoginMainIntent
import com.dz.business.base.vm.PageVM

/** The login page's view model; its companion holds the login modes the server allows. */
class LoginMainVM : PageVM<LoginMainIntent>() {
    companion object {
        /** The allowed login modes, in the server's order (1 one-key, 2 phone, 3 WeChat). */
        val loginModeList: MutableList<LoginModeBean> = mutableListOf()

        /** Where the reward rate goes in the welfare's login tip (shown red on the login pages). */
        const val USER_TEXT_FORMAT = "%s"

        fun getLoginModes(): List<LoginModeBean> = loginModeList
    }
}
