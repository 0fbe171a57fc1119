package com.dz.business.notification.work

import android.app.NotificationManager
import android.content.Context
import com.dz.business.base.data.bean.PushConfInfoVo
import com.dz.business.notification.base.BaseNotification
import com.dz.business.notification.data.NotificationKv
import com.dz.foundation.base.utils.LogUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 倒计时推送的通知：NotificationCountDownTimeWorker 到点后发出文案（showPushInfo），
 * 倒计时开启时重新展示最近一条（showCountDown），回到前台或关闭时撤销。
 */
object CountDownTImeNotification : BaseNotification() {

    private const val NOTIFY_ID = 1151
    private var pushInfo: PushConfInfoVo? = null
    private var counting = false

    val instance: CountDownTImeNotification get() = this

    fun showPushInfo(push: PushConfInfoVo) {
        LogUtil.logDebug("CountDownTImeNotification", "showPushInfo $push")
        pushInfo = push
        show()
        // Counted with the delayed pushes against the daily limit (startCountDownTimePush reads it).
        NotificationKv.delayTodayShowCount = NotificationKv.delayTodayShowCount + 1
        NotificationKv.delayLastShowDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
    }

    fun showCountDown() {
        counting = true
        show()
    }

    fun cancelCountDown() {
        counting = false
        cancel()
    }

    fun clear() {
        cancelCountDown()
        pushInfo = null
    }

    override fun show() {
        val info = pushInfo ?: return
        val views = DelayClickReceiver.remoteViews(context, info.title, info.content)
        val notification = buildNotification(
            views, views,
            DelayClickReceiver.pendingIntent(context, NOTIFY_ID, info.deepLink?.toString(), "localpush"),
            info.title ?: ""
        )
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFY_ID, notification)
    }

    override fun cancel() {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFY_ID)
    }

    override fun refresh() {
        if (counting) show()
    }

    override fun release() {
        clear()
    }
}
