package com.dz.business.personal.util

import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.personal.network.PersonalNetwork
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.platform.common.toast.ToastManager
import com.dz.platform.login.wechat.WechatLoginManager

/** Binds the user's WeChat account: asks WeChat for an auth code, then signs in with it (login mode 3). */
object LoginNewWechatUtil {
    fun bindWechat(appId: String) {
        LogUtil.d("bindWX", "bindWechat appId=$appId")
        WechatLoginManager.instance.requestAuthCode(object : WechatLoginManager.WechatLoginCallback {
            override fun onAuthCodeResult(isSuccess: Boolean, code: String, msg: String) {
                if (!isSuccess) {
                    ToastManager.showTextIfActive(msg.ifEmpty { "微信授权失败" })
                    return
                }
                PersonalNetwork.get().login().setWechatLogin(code)
                    .onSuccess {
                        ToastManager.showTextIfActive("绑定成功")
                        PersonalModuleService.get()?.refreshUserInfoFromServer(0)
                    }
                    .onError { ToastManager.showTextIfActive("绑定失败") }
                    .request()
            }
        })
    }
}
