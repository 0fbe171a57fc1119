package com.dz.platform.login.shanyan

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.c

/**
 * One-key sign-in through the Shanyan SDK: opens its sign-in page with the app's look and tells
 * the listener whether the page opened (1000) and, later, the sign-in result (1000 with the token
 * JSON, 1011 when the user went back).
 */
class ShanYanLoginManager private constructor() {
    interface OneKeyLoginListener {
        fun getOpenLoginAuthStatus(code: Int, result: String?)

        fun getOneKeyLoginStatus(code: Int, result: String?)

        /** A tap on the page: type 1 an agreement (code = which), 2 the agreement box (1 = ticked), 3 the login button. */
        fun onAction(type: Int, code: Int, msg: String?)
    }

    companion object {
        val instance: ShanYanLoginManager by lazy { ShanYanLoginManager() }
    }

    private var listener: OneKeyLoginListener? = null

    fun setLoginListener(listener: OneKeyLoginListener): ShanYanLoginManager {
        this.listener = listener
        return this
    }

    fun openLoginAuth(config: c) {
        val sdk = OneKeyLoginManager.getInstance()
        sdk.setAuthThemeConfig(config)
        sdk.openLoginAuth(
            { code, result -> listener?.getOpenLoginAuthStatus(code, result) },
            { code, result -> listener?.getOneKeyLoginStatus(code, result) }
        )
    }

    fun showLoading(show: Boolean) {
        OneKeyLoginManager.getInstance().setLoadingVisibility(show)
    }

    fun finishAuthActivity() {
        OneKeyLoginManager.getInstance().finishAuthActivity()
    }

    fun release() {
        listener = null
        OneKeyLoginManager.getInstance().removeAllListener()
    }
}
