package com.dz.business.personal.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.personal.intent.LoginNoLogoPhoneCodeIntent
import com.dz.business.personal.data.LoginConfig
import com.dz.business.personal.network.PersonalNetwork
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.platform.common.toast.ToastManager

/** Phone-code login: a code sent to the typed number (1411), then the sign-in with number and code (1408, loginMode 2). */
class LoginNoLogoPhoneCodeVM : LoginBaseVM<LoginNoLogoPhoneCodeIntent>() {
    val policyChecked = CommLiveData<Boolean>().apply {
        value = LoginConfig.instance.getPrivacyDefaultChecked() == 1
    }

    fun getVerCode(phone: String) {
        PersonalNetwork.get().getMobileBaseInfo().setPhoneAndType(phone, 0)
            .onSuccess { response ->
                val result = response.data
                ToastManager.showTextIfActive(if (result?.result == 1) "验证码已发送" else result?.msg ?: response.msg ?: "获取验证码失败")
            }
            .onError { ToastManager.showTextIfActive(it.message ?: "网络错误") }
            .request()
    }

    fun phoneLogin(phone: String, code: String) {
        login(PersonalNetwork.get().login().setPhoneLogin(phone, code, 0), 2)
    }
}
