/*
 * Login callback for the banner presenter. Only a successful login changes state, by calling
 * removeLoginGuard; a failure leaves the presenter untouched.
 */
package com.dz.business.detail.presenter

import com.dz.business.base.personal.intent.LoginCallback
import com.dz.foundation.base.utils.LogUtil

/**
 * 登录状态监听器
 */
class LoginStatusListener(private val presenter: NewBannerAdPresenter) : LoginCallback {

    /**
     * 登录成功，移除透明拦截层
     */
    override fun onLoginSuccess() {
        LogUtil.logInfo("NBAP_detail_banner_ad_tag", "登录成功，移除透明拦截层")
        presenter.removeLoginGuard()
    }

    /**
     * 登录失败
     * 说明：失败场景仅记录日志，保持当前拦截状态不变。
     */
    override fun onLoginFailed(code: Int, msg: String) {
        LogUtil.logError("NBAP_detail_banner_ad_tag", "登录失败 code=$code msg=$msg")
    }
}
