/*
 * Receives HMS token refreshes and forwards a non-empty token, or an error for a null or empty
 * one, to a callback kept in the companion object.
 */
package com.dz.platform.push.huawei

import android.os.Bundle
import android.util.Log
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.push.pushbase.RegisterCallback
import com.huawei.hms.push.HmsMessageService

class HwMessageService : HmsMessageService() {
    override fun onNewToken(token: String?, bundle: Bundle?) {
        super.onNewToken(token, bundle)
        Log.d("PUSH_HUAWEI", "华为推送获取token:$token")
        //判断 token 不为空
        if (!token.isNullOrEmpty()) {
            callback?.onReceiveRegisterId("huawei", token)
        } else {
            LogUtil.logError("PUSH_HUAWEI", "获取token为空")
            callback?.onError("huawei", "获取pushId失败")
        }
    }
    companion object {
        /**
         * Shared by all service instances and stays null until HuaweiPushProvider.register sets
         * it; while it is null, a token is only logged.
         */
        private var callback: RegisterCallback? = null
        fun setCallback(callback: RegisterCallback?) {
            this.callback = callback
        }
    }
}
