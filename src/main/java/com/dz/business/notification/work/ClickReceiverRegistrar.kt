/*
 * Wires delayed-notification handling to the app's foreground and background transitions.
 * `register` adds a non-exported receiver for the "notification_delay_click" broadcast and a
 * lifecycle listener stored under the key "DelayNotification". `unregister` removes both. While
 * registered, going to the foreground cancels countdown notifications and countdown push work and
 * resets `DelayNotification`. Going to the background re-arms countdown push work and schedules
 * any pending delay push.
 */
package com.dz.business.notification.work

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.CommInfoUtil
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.AppLifecycleMonitor.LifecycleCallback
import com.dz.foundation.base.utils.LogUtil

class ClickReceiverRegistrar {
    /**
     * One receiver instance per registrar, so `unregister` removes the same object that `register`
     * added.
     */
    private val clickReceiver = DelayClickReceiver()

    fun register(context: Context) {
        // When restricted, neither the receiver nor the lifecycle listener is added.
        if (CommInfoUtil.isRestricted()) return

        val intentFilter = IntentFilter().apply {
            addAction("notification_delay_click")
        }
        try {
            // `RECEIVER_NOT_EXPORTED` keeps broadcasts sent by other apps from reaching this
            // receiver.
            ContextCompat.registerReceiver(context, clickReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The listener is still added when receiver registration threw, because the catch above
        // only prints the stack trace.
        AppLifecycleMonitor.addListener(
            "DelayNotification",
            AppStateListener()
        )
    }

    fun unregister(context: Context) {
        try {
            // unregisterReceiver throws when the receiver is not registered, for example after a
            // restricted or failed register, and that exception is caught here.
            context.unregisterReceiver(clickReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Removes the listener by the same key that `register` used.
        AppLifecycleMonitor.unregisterCallback("DelayNotification")
    }

    private class AppStateListener : LifecycleCallback {
        override fun onForeground(activity: Activity) {
            LogUtil.logDebug("DelayNotification", "应用进入前台")
            // Entering the foreground stops all three countdown/delay mechanisms, so nothing
            // queued earlier fires while the user is in the app.
            CountDownTImeNotification.cancelCountDown()
            NotificationCountDownTimeWorker.cancelCountDownTimePush()
            DelayNotification.reset()
        }

        override fun onBackground(activity: Activity) {
            LogUtil.logDebug("DelayNotification", "应用进入后台")
            NotificationCountDownTimeWorker.resetCountDownTimePush()
            // A background transition schedules a delay push only when the router holds a pending
            // one; otherwise it just logs the current settings values.
            if (DelayPushRouter.isPending()) {
                DelayPushRouter.schedulePending()
            } else {
                val appSettings = AppSettings
                LogUtil.logDebug(
                    "DelayNotification",
                    "应用进入后台，不符合规则不弹通知 canShow:${appSettings.entryKey50}, topLimit:${appSettings.sessionLimit2}"
                )
            }
        }

        override fun onActivityActive(activeActivity: Activity) {
        }
    }
}
