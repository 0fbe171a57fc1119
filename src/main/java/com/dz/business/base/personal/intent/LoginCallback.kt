package com.dz.business.base.personal.intent

import com.dz.platform.common.router.RouteCallback

/**
 * Told how a login that a page started ends. The login page calls onLoginSuccess or onLoginFail;
 * a failure reaches whichever of the failure names the caller overrides.
 */
interface LoginCallback : RouteCallback {
    fun onLoginSuccess()

    fun onLoginFail(code: Int, msg: String) = onLoginFailed(code, msg)

    fun onLoginFailed(code: Int, msg: String) = onLoginFailure(code, msg)

    fun onLoginFailure(code: Int, msg: String) = onLoginError(code, msg)

    fun onLoginError(code: Int, msg: String) {}
}
