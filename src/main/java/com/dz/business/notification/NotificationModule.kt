package com.dz.business.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.dz.business.base.notification.NotificationService
import com.dz.business.notification.work.ClickReceiverRegistrar
import com.dz.business.notification.work.GetuiLaunchPushManager
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry

class NotificationModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.register(NotificationService::class.java, NotificationServiceImpl::class.java)
        val context = AppModule.getApplication()
        // Local-push clicks and the foreground/background switches of the delayed pushes.
        ClickReceiverRegistrar().register(context)
        // The Getui proxy activity announces a Getui wake-up; the push rules are then reloaded.
        ContextCompat.registerReceiver(
            context,
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    GetuiLaunchPushManager.onGetuiAppLaunch()
                }
            },
            IntentFilter("com.dz.hmjc.action.GETUI_APP_LAUNCH"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }
}
