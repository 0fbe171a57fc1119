package com.dz.business.bcommon.utils

import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.dz.business.base.data.bean.NoticePurview
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.push.pushbase.RegisterCallback
import com.dz.platform.push.pushcore.PushRegistry

/**
 * 推送注册与通知权限引导。
 */
object PushUtil {

    private const val TAG = "PUSH"

    /** 注册推送通道，拿到的 id 存到本地。 */
    fun register() {
        PushRegistry.register(AppModule.getApplication(), object : RegisterCallback {
            override fun onReceiveRegisterId(pushType: String, cid: String) {
                LogUtil.logInfo(TAG, "push 注册成功 pushType=$pushType")
                KvConfig.setPushRegisterId(cid)
            }

            override fun onError(pushType: String, message: String) {
                LogUtil.logError(TAG, "push 注册失败 pushType=$pushType message=$message")
            }
        })
    }

    /** 通知未开启时打开系统的应用通知设置页。 */
    fun showNotice(purview: NoticePurview?) {
        val context = AppModule.getApplication()
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) return
        LogUtil.logDebug(TAG, "通知未开启，引导开启 purview=$purview")
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }

    /** 记录通知引导出现的位置与当时的通知开关。 */
    fun sendPosition(position: String, homeOnly: Int, isNoticeEnable: Boolean) {
        LogUtil.logDebug(TAG, "通知引导位置 position=$position homeOnly=$homeOnly enable=$isNoticeEnable")
    }
}
