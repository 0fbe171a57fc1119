package com.dz.business.personal.vm

import com.dz.business.base.data.AppConfigHolder
import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalLiveEvents
import com.dz.business.base.personal.intent.LoginBaseIntent
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.vm.PageVM
import com.dz.business.personal.network.LoginRequest
import com.dz.foundation.base.utils.LogUtil
import com.dz.business.base.livedata.CommLiveData
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.router.RouteIntent

/**
 * The login pages' view model: sends a login request (one-key token, phone code or WeChat code),
 * keeps the signed-in user's id and token (what every later request sends), and tells the page
 * through [loginStatus]: 1 signing in, 2 failed ([getErrorMsg] says why), 3 signed in.
 */
open class LoginBaseVM<RI : RouteIntent> : PageVM<RI>() {
    val loginStatus = CommLiveData<Int>()
    private var errorMsg = ""

    fun getErrorMsg(): String = errorMsg

    fun login(request: LoginRequest, loginMode: Int, onSuccess: (() -> Unit)? = null) {
        loginStatus.value = 1
        request.setExtendParams(routeIntent as? LoginBaseIntent)
            .onSuccess { model ->
                val bean = model.data
                val token = bean?.token
                if (token.isNullOrEmpty()) {
                    onLoginFailed("登录失败")
                    return@onSuccess
                }
                bean.userId?.takeIf { it.isNotEmpty() }?.let { AppSettings.uid = it }
                AppSettings.setNickname(token)
                AppSettings.loginType = loginMode
                AppConfigHolder.lastLoginType = loginMode
                bean.userInfoVo?.let { CommInfoUtil.updateUserInfo(it) }
                LogUtil.logInfo("login", "登录成功 userId=${bean.userId}")
                loginStatus.value = 3
                PersonalLiveEvents.get().loginResult().send(1)
                onSuccess?.invoke()
            }
            .onError { onLoginFailed(it.message ?: "登录失败") }
            .request()
    }

    private fun onLoginFailed(msg: String) {
        errorMsg = msg
        loginStatus.value = 2
    }
}
