package com.dz.platform.login.wechat

import com.dz.foundation.base.module.AppModule
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat sign-in: asks the WeChat app for an auth code; the app's WeChat entry page
 * (a BaseWXEnTryActivity) hands the answer back through [onAuthResponse].
 */
class WechatLoginManager private constructor() {
    interface WechatLoginCallback {
        fun onAuthCodeResult(isSuccess: Boolean, code: String, msg: String)
    }

    companion object {
        val instance: WechatLoginManager by lazy { WechatLoginManager() }
    }

    private var callback: WechatLoginCallback? = null

    fun requestAuthCode(callback: WechatLoginCallback) {
        val api = WXAPIFactory.createWXAPI(AppModule.getApplication(), BaseWXEnTryActivity.getAppId(), true)
        if (!api.isWXAppInstalled) {
            callback.onAuthCodeResult(false, "", "未安装微信")
            return
        }
        this.callback = callback
        api.registerApp(BaseWXEnTryActivity.getAppId())
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "login"
        })
    }

    /** The answer of the WeChat app: an auth code on success, else its error text. */
    fun onAuthResponse(isSuccess: Boolean, code: String?, msg: String?) {
        val cb = callback ?: return
        callback = null
        cb.onAuthCodeResult(isSuccess, code ?: "", msg ?: "")
    }
}
