/*
 * Base class for custom-layout notifications. Subclasses implement the show, cancel, refresh and
 * release lifecycle and call buildNotification to turn their RemoteViews and PendingIntent into a
 * Notification. buildNotification only builds the notification and returns it without posting it.
 * On Android O and above, it first makes sure the shared channel exists. It then sets a silent,
 * ongoing notification and picks which views fill the collapsed and expanded states, based on SDK
 * level and ThemeStyleHelper flags.
 */
package com.dz.business.notification.base

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.notification.R
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.ThemeStyleHelper

abstract class BaseNotification() {

    /**
     * The getter fetches the Application from AppModule on every read; no field holds it.
     */
    val context: Application
        get() = AppModule.getApplication()

    abstract fun show()

    abstract fun cancel()

    abstract fun refresh()

    abstract fun release()

    /**
     * 构造Notification
     * @param headView        默认使用的RemoteViews
     * @param contentView     Android 12 及以上折叠态使用的RemoteViews
     * @param intent          消息响应intent
     * @param tickerText      状态栏提示文字
     */
    fun buildNotification(
        headView: RemoteViews?,
        contentView: RemoteViews?,
        intent: PendingIntent?,
        tickerText: String
    ): Notification {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val sdkInt = Build.VERSION.SDK_INT
        //适配 8.0 以上的通知渠道
        val builder: NotificationCompat.Builder
        if (sdkInt >= Build.VERSION_CODES.O) {
            // The recall style uses a fixed channel name, and every other style uses
            // CommInfoUtil.channelName().
            var channelDescription = if (ThemeStyleHelper.isRecallStyle) {
                "召回推送2"
            } else {
                CommInfoUtil.channelName()
            }

            builder = NotificationCompat.Builder(context, CHANNEL_ID)
            // An existing channel is reused as fetched. The name computed above therefore applies
            // only when the channel does not exist yet.
            var notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ID)
            if (notificationChannel == null) {
                notificationChannel = NotificationChannel(
                    CHANNEL_ID,
                    channelDescription,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            }
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.setSound(null, null)
            // The channel is registered on every build, with public lockscreen visibility and no
            // sound.
            notificationManager.createNotificationChannel(notificationChannel)
            builder.setChannelId(CHANNEL_ID)
            builder.setGroupSummary(false)
            // All of these notifications join the "localPush" group, and none is marked as the
            // group summary.
            builder.setGroup("localPush")
        } else {
            // Below Android O, no channel id is set.
            builder = NotificationCompat.Builder(context)
        }
        // Ongoing blocks swipe dismissal, but auto-cancel still removes the notification when it
        // is tapped. setOnlyAlertOnce keeps updates that reuse the same id from alerting again.
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.push)
            .setSound(null)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setShowWhen(true)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)


        builder.setContentIntent(intent)

        // headView first fills the plain, collapsed and expanded content. The branch below may
        // replace the collapsed view.
        builder.setTicker(tickerText)
            .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .setDefaults(Notification.DEFAULT_LIGHTS)
            .setContent(headView)
            .setCustomContentView(headView)
            .setCustomBigContentView(headView)
            .setPriority(NotificationCompat.PRIORITY_MAX)

        val notificationRemoteViewsUtil = ThemeStyleHelper
        // On Android 12 or newer with both flags false, contentView becomes the collapsed view and
        // headView the expanded one. For example, SDK 31 with neither flag set shows contentView
        // when collapsed. SDK 30, or either flag set, shows headView in both states.
        if (sdkInt >= Build.VERSION_CODES.S && !notificationRemoteViewsUtil.isCustomViewDisabled && !notificationRemoteViewsUtil.isBigViewDisabled) {
            builder.setCustomContentView(contentView)
                .setCustomBigContentView(headView)
        } else {
            builder.setContent(headView)
                .setCustomContentView(headView)
        }

        val notification = builder.build()

        return notification
    }

    companion object {
        /**
         * Every subclass shares this one channel id.
         */
        const val CHANNEL_ID = "channel_local_push"
    }
}
