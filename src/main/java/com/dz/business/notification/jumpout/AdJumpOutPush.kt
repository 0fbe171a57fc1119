package com.dz.business.notification.jumpout

import android.app.NotificationManager
import android.content.Context
import com.dz.business.base.data.bean.AdJumpOutPushCon
import com.dz.business.notification.base.BaseNotification
import com.dz.business.notification.data.NotificationKv
import com.dz.business.notification.work.DelayClickReceiver
import com.dz.foundation.base.utils.LogUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 广告跳出推送：应用因广告跳出进入后台时发出配置的召回通知，同一条配置每天只发一次。
 */
class AdJumpOutPush(private var config: AdJumpOutPushCon) : BaseNotification() {

    private var released = false

    fun updateConfig(config: AdJumpOutPushCon) {
        this.config = config
        released = false
    }

    override fun show() {
        if (released) return
        val id = config.id ?: ""
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        if (NotificationKv.adJumpHasShowId == id && NotificationKv.adJumpShownUpdateTime == today) {
            LogUtil.logDebug("AdJumpOutPush", "今日已展示 id=$id")
            return
        }
        val views = DelayClickReceiver.remoteViews(context, config.title, config.content)
        val notification = buildNotification(
            views, views,
            DelayClickReceiver.pendingIntent(context, NOTIFY_ID, config.deepLink, "localpush"),
            config.title ?: ""
        )
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFY_ID, notification)
        NotificationKv.adJumpHasShowId = id
        NotificationKv.adJumpShownUpdateTime = today
    }

    override fun cancel() {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFY_ID)
    }

    override fun refresh() {
        released = false
    }

    override fun release() {
        released = true
        cancel()
    }

    companion object {
        private const val NOTIFY_ID = 103
    }
}
