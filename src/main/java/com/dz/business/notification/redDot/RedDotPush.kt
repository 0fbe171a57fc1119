package com.dz.business.notification.redDot

import android.os.Handler
import android.os.Looper
import com.dz.business.base.data.bean.RedDotPushConf
import com.dz.business.notification.base.BaseNotification
import com.dz.business.notification.data.NotificationKv
import com.dz.business.notification.utils.AppIconBadgeUtils
import com.dz.foundation.base.utils.LogUtil
import java.util.Calendar

/**
 * 红点推送：应用进入后台 behavioralInterval 分钟后在桌面图标上显示 redDotNumber 个未读（最多 99），
 * 回到前台时清除。frequency 1 为每天，2 为 weeks 列出的星期几（1 为周日）。
 */
class RedDotPush(private var config: RedDotPushConf) : BaseNotification() {

    private val handler = Handler(Looper.getMainLooper())
    private var released = false
    private val showTask = Runnable {
        if (!canShow()) return@Runnable
        val count = (config.redDotNumber ?: 0).coerceAtMost(99)
        AppIconBadgeUtils.updateBadge(context, count, null)
        NotificationKv.redDotPushTodayShowCount = NotificationKv.redDotPushTodayShowCount + 1
        LogUtil.logDebug("RedDotPush", "显示红点 $count")
    }

    fun updateConfig(config: RedDotPushConf) {
        this.config = config
        released = false
    }

    override fun show() {
        if (released) return
        handler.removeCallbacks(showTask)
        handler.postDelayed(showTask, (config.behavioralInterval ?: 1L).toLong() * 60_000L)
    }

    override fun cancel() {
        handler.removeCallbacks(showTask)
        AppIconBadgeUtils.updateBadge(context, 0, null)
    }

    override fun refresh() {
        released = false
    }

    override fun release() {
        released = true
        cancel()
    }

    companion object {
        /**
         * 红点开关未关闭（canShowRedDot 不为 0），且今天在推送周期内。
         */
        fun canShow(): Boolean {
            if (NotificationKv.canShowRedDot == 0) return false
            if (NotificationKv.redDotPushFrequency != 2) return true
            val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            return NotificationKv.redDotPushWeeks.contains(dayOfWeek.toString())
        }
    }
}
