package com.dz.platform.push.xiaomi

import android.content.Context
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.push.pushbase.RegisterCallback
import com.xiaomi.mipush.sdk.ErrorCode
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

class XiaomiMessageReceiver : PushMessageReceiver() {
    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        if (message.command != MiPushClient.COMMAND_REGISTER) return
        val regId = message.commandArguments.firstOrNull()
        LogUtil.logDebug("PUSH_XIAOMI", "register result=${message.resultCode} regId=$regId")
        if (message.resultCode == ErrorCode.SUCCESS && !regId.isNullOrEmpty()) {
            callback?.onReceiveRegisterId("xiaomi", regId)
        } else {
            callback?.onError("xiaomi", "注册失败：${message.reason}")
        }
    }

    companion object {
        /** Static, so the receiver the system creates reaches the callback XiaomiPushProvider sets. */
        private var callback: RegisterCallback? = null
        fun setCallback(callback: RegisterCallback?) {
            this.callback = callback
        }
    }
}
