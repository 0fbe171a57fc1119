package com.dz.platform.push.vivo

import android.content.Context
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.push.pushbase.RegisterCallback
import com.dz.platform.push.pushbase.VivoPush
import com.vivo.push.PushClient

class VivoPushProvider : VivoPush {
    private var callback: RegisterCallback? = null

    override fun isSupported(context: Context): Boolean = PushClient.getInstance(context).isSupport()

    override fun setCallback(callback: RegisterCallback) {
        this.callback = callback
    }

    override fun register(context: Context) {
        val client = PushClient.getInstance(context)
        client.initialize()
        client.turnOnPush { state ->
            val regId = client.regId
            LogUtil.logDebug("PUSH_VIVO", "turnOnPush state=$state regId=$regId")
            if (state == 0 && !regId.isNullOrEmpty()) {
                callback?.onReceiveRegisterId("vivo", regId)
            } else {
                callback?.onError("vivo", "打开推送失败 state=$state")
            }
        }
    }
}
