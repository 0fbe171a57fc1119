package com.dz.business.notification.work

import android.app.NotificationManager
import android.content.Context
import androidx.work.WorkManager
import com.dz.business.base.data.bean.LocalPushConf
import com.dz.business.base.data.bean.PushConfInfoVo
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.notification.base.BaseNotification
import com.dz.business.notification.data.NotificationKv
import com.dz.foundation.base.utils.LogUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 延时本地推送：NotificationDelayWorker 到点后发出选中的文案，应用回到前台时撤销。
 */
object DelayNotification : BaseNotification() {

    private const val NOTIFY_ID = 1150
    private var pushInfo: PushConfInfoVo? = null

    /**
     * 发出一条延时推送，并计入今日展示次数。
     */
    fun applyPushConf(pushConfInfoVo: PushConfInfoVo?, localPushConf: LocalPushConf) {
        if (pushConfInfoVo == null || CommInfoUtil.shouldBlockPush()) return
        pushInfo = pushConfInfoVo
        show()
        NotificationKv.delayTodayShowCount = NotificationKv.delayTodayShowCount + 1
        NotificationKv.delayLastShowDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        LogUtil.logDebug("DelayNotification", "延时推送 次数=${NotificationKv.delayTodayShowCount} conf=$localPushConf")
    }

    /**
     * 回到前台：取消未执行的延时任务并收起已发出的通知。
     */
    fun reset() {
        WorkManager.getInstance(context).cancelAllWorkByTag("NOTIFICATION_DELAY_WORK")
        cancel()
    }

    override fun show() {
        val info = pushInfo ?: return
        val views = DelayClickReceiver.remoteViews(context, info.title, info.content)
        val notification = buildNotification(
            views, views,
            DelayClickReceiver.pendingIntent(context, NOTIFY_ID, info.deepLink?.toString(), "localdelaypush"),
            info.title ?: ""
        )
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFY_ID, notification)
    }

    override fun cancel() {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFY_ID)
    }

    override fun refresh() {
    }

    override fun release() {
        cancel()
        pushInfo = null
    }
}
