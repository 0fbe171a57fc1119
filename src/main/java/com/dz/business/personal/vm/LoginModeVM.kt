package com.dz.business.personal.vm

import com.dz.business.personal.data.LoginConfig
import com.dz.business.personal.network.LoginConfigRequest
import com.dz.business.personal.network.PersonalNetwork
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess

/** Asks the server which login ways it offers (into LoginMainVM.loginModeList) before a login page chooses its way. */
object LoginModeVM {
    /** [onFinish] runs once the answer (or an error) is in; the request is returned so the page can cancel it. */
    fun startLoginModeRequest(from: Int, onFinish: () -> Unit): LoginConfigRequest {
        val request = PersonalNetwork.get().loginConfig().setFrom(from)
        request.onSuccess { model ->
            model.data?.let { bean ->
                bean.loginModeList?.let {
                    LoginMainVM.loginModeList.clear()
                    LoginMainVM.loginModeList.addAll(it)
                }
                LoginConfig.instance.setPrivacyDefaultChecked(bean.privacyDefaultChecked ?: 0)
            }
            onFinish()
        }.onError { onFinish() }
            .request()
        return request
    }
}
