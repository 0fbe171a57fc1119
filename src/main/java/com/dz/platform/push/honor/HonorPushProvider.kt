/*
 * Gets an Honor push token and hands it to a RegisterCallback tagged "honor". isSupported checks
 * the device and, only when the check passes, initializes the Honor client. register then either
 * reports a token already cached in the companion or asks the client for one asynchronously.
 */
package com.dz.platform.push.honor

import android.content.Context
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.push.pushbase.HonorPush
import com.dz.platform.push.pushbase.RegisterCallback
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient

class HonorPushProvider: HonorPush {
    companion object {
        /**
         * Held in the companion, so one token set through setToken is shared by every provider
         * instance. register treats null and empty alike and fetches a fresh token in both cases.
         */
        private var pushToken: String? = null

        public fun setToken(token: String?) {
            pushToken = token
        }

    }

    private var callback: RegisterCallback? = null

    override fun isSupported(context: Context): Boolean {
        val checkSupportHonorPush = HonorPushClient.getInstance().checkSupportHonorPush(context)
        if (checkSupportHonorPush){
            HonorPushClient.getInstance().init(context, true)
        }
        return checkSupportHonorPush
    }

    override fun setCallback(callback: RegisterCallback) {
        this.callback = callback
    }

    private fun getToken(context: Context?) {
        HonorPushClient.getInstance().getPushToken(object : HonorPushCallback<String?> {
            // A null token is dropped without reaching the callback.
            override fun onSuccess(token: String?) {
                if (token != null) {
                    callback?.onReceiveRegisterId("honor", token)
                }
            }

            // Failure is only logged; the callback's onError is not called, so the caller hears
            // nothing.
            override fun onFailure(errorCode: Int, errorString: String) {
                LogUtil.logDebug("push配置信息", "honor push getToken error : $errorString")
            }
        })
    }

    override fun register(context: Context) {
        if (pushToken.isNullOrEmpty()) {
            getToken(context)
        } else {
            callback?.onReceiveRegisterId("honor", pushToken!!)
        }
    }
}
