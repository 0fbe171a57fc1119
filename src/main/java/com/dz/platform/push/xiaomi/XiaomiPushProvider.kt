package com.dz.platform.push.xiaomi

import android.content.Context
import com.dz.platform.push.pushbase.MiPush
import com.dz.platform.push.pushbase.PushUtils
import com.dz.platform.push.pushbase.RegisterCallback
import com.xiaomi.mipush.sdk.MiPushClient

class XiaomiPushProvider : MiPush {
    private var callback: RegisterCallback? = null

    override fun isSupported(context: Context): Boolean = PushUtils.isXiaomi

    override fun setCallback(callback: RegisterCallback) {
        this.callback = callback
    }

    override fun register(context: Context) {
        // The result comes to XiaomiMessageReceiver, which hands the reg id to this callback.
        XiaomiMessageReceiver.setCallback(callback)
        MiPushClient.registerPush(
            context,
            PushUtils.readMetaData(context, "com.xiaomi.push.appId"),
            PushUtils.readMetaData(context, "com.xiaomi.push.appKey")
        )
    }
}
