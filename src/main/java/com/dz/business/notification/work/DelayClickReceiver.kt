package com.dz.business.notification.work

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import com.dz.business.notification.R
import com.dz.foundation.base.utils.LogUtil

/**
 * 本地推送的点击：收起通知，打开推送带的 deepLink（没有时打开应用），并带上启动来源 launchFrom
 * （延时推送 localdelaypush，其余本地推送 localpush）。
 */
class DelayClickReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val notifyId = intent.getIntExtra(EXTRA_NOTIFY_ID, 0)
        val deepLink = intent.getStringExtra(EXTRA_DEEP_LINK)
        LogUtil.logDebug("DelayNotification", "点击本地推送 id=$notifyId deepLink=$deepLink")
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notifyId)
        val open = if (deepLink.isNullOrEmpty()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(context.packageName)
        } ?: return
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(EXTRA_LAUNCH_FROM, intent.getStringExtra(EXTRA_LAUNCH_FROM))
        runCatching { context.startActivity(open) }.onFailure { it.printStackTrace() }
    }

    companion object {
        const val ACTION = "notification_delay_click"
        private const val EXTRA_NOTIFY_ID = "notifyId"
        private const val EXTRA_DEEP_LINK = "deepLink"
        private const val EXTRA_LAUNCH_FROM = "launchFrom"

        fun pendingIntent(context: Context, notifyId: Int, deepLink: String?, launchFrom: String): PendingIntent {
            val intent = Intent(ACTION).setPackage(context.packageName)
                .putExtra(EXTRA_NOTIFY_ID, notifyId)
                .putExtra(EXTRA_DEEP_LINK, deepLink)
                .putExtra(EXTRA_LAUNCH_FROM, launchFrom)
            return PendingIntent.getBroadcast(
                context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /** 标题加正文的通知视图。 */
        fun remoteViews(context: Context, title: String?, content: String?): RemoteViews =
            RemoteViews(context.packageName, R.layout.notification_delay_notification_collapse).apply {
                setTextViewText(R.id.tv_title, title ?: "")
                setTextViewText(R.id.tv_chapter_name, content ?: " ")
            }
    }
}
