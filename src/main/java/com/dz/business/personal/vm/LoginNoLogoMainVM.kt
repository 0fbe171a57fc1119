package com.dz.business.personal.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.personal.data.LoginModeBean
import com.dz.business.base.personal.intent.LoginNoLogoMainIntent
import com.dz.business.personal.data.LoginConfig
import com.dz.business.personal.network.PersonalNetwork

/** The login page without logo: the agreement box, the source page, the other ways it offers, and the WeChat sign-in. */
class LoginNoLogoMainVM : LoginBaseVM<LoginNoLogoMainIntent>() {
    private val policyChecked = CommLiveData<Boolean>().apply {
        value = LoginConfig.instance.getPrivacyDefaultChecked() == 1
    }

    fun getPolicyChecked(): CommLiveData<Boolean> = policyChecked

    fun getFrom(): Int = routeIntent?.getFrom() ?: 0

    /** The page needs the intent it was routed with. */
    fun isParamsValid(): Boolean = routeIntent != null

    /** The phone-code way (2), when the entrance asked for the other ways. */
    fun getOtherLoginModes(): List<LoginModeBean> =
        if (routeIntent?.showOtherLoginMode == true) LoginMainVM.loginModeList.filter { it.loginMode == 2 } else emptyList()

    fun requestWechatLogin(code: String, onSuccess: () -> Unit) {
        login(PersonalNetwork.get().login().setWechatLogin(code), 3, onSuccess)
    }
}
