package com.dz.business.notification.work

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.LocalPushConf
import com.dz.business.base.data.bean.PushConfInfoVo
import com.dz.business.notification.data.NotificationKv
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * 延时本地推送的调度：按 1150 下发的配置（AppSettings.pushConfig）挑选下一条推送文案，
 * 应用进入后台时按 behavioralInterval（分钟）延时由 NotificationDelayWorker 发出。
 */
object DelayPushRouter {

    private const val TAG = "NOTIFICATION_DELAY_WORK"

    @Volatile
    private var pending = false

    fun isPending(): Boolean = pending

    fun clearPending() {
        pending = false
    }

    /**
     * 重新读取配置并选出下一条文案；今日不可推送时清除待发状态。
     */
    fun route() {
        pending = false
        val conf = runCatching {
            Gson().fromJson(AppSettings.instance.pushConfig, LocalPushConf::class.java)
        }.getOrNull()
        NotificationDelayWorker.localPushConf = conf
        if (conf == null || !canPushToday()) {
            LogUtil.logDebug(TAG, "route: 今日不推送 conf=$conf")
            return
        }
        refreshSortedPushConfs(conf)
        val next = pickNext() ?: return
        NotificationDelayWorker.pendingPushInfo = next
        pending = true
        LogUtil.logDebug(TAG, "route: 待推送 $next")
    }

    /**
     * 应用进入后台时调用：取消旧任务后按配置的间隔排入新任务。
     */
    fun schedulePending() {
        val conf = NotificationDelayWorker.localPushConf ?: return
        val workManager = WorkManager.getInstance(AppModule.application)
        workManager.cancelAllWorkByTag(TAG)
        val request = OneTimeWorkRequest.Builder(NotificationDelayWorker::class.java)
            .setInitialDelay((conf.behavioralInterval ?: 1L).toLong(), TimeUnit.MINUTES)
            .addTag(TAG)
            .build()
        workManager.enqueue(request)
        LogUtil.logDebug(TAG, "schedulePending: id=${request.id}")
    }

    private fun canPushToday(): Boolean {
        val settings = AppSettings.instance
        if (settings.entryKey50 != 1) return false
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        if (NotificationKv.delayLastShowDate != today && NotificationKv.delayLastShowDate.isNotEmpty()) {
            NotificationKv.delayTodayShowCount = 0
        }
        val limit = settings.getSessionLimit2()
        if (limit >= 0 && NotificationKv.delayTodayShowCount >= limit) return false
        // frequency 1：每天；2：只在 segmentTag 列出的星期几（1 为周日）
        if (settings.orientation == 2) {
            val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            return settings.segmentTag.contains(dayOfWeek.toString())
        }
        return true
    }

    private fun refreshSortedPushConfs(conf: LocalPushConf) {
        NotificationDelayWorker.sortedPushConfs.clear()
        conf.pushConfInfoVoList?.filter { it.showType != 2 }?.forEach {
            val sort = it.sort?.toInt() ?: Int.MAX_VALUE
            val list = NotificationDelayWorker.sortedPushConfs[sort] ?: emptyList()
            NotificationDelayWorker.sortedPushConfs[sort] = list + it
        }
        val ordered = LinkedHashMap<Int, List<PushConfInfoVo>>()
        NotificationDelayWorker.sortedPushConfs.entries.sortedBy { it.key }.forEach { ordered[it.key] = it.value }
        NotificationDelayWorker.orderedPushConfs = ordered
    }

    /**
     * 取排序最靠前、仍有未推送文案的一组，在组内随机选一条；全部推送过则从头再来。
     */
    private fun pickNext(): PushConfInfoVo? {
        val groups = NotificationDelayWorker.orderedPushConfs.values
        for (group in groups) {
            val candidates = group.filter { it.isPush != true }
            if (candidates.isNotEmpty()) {
                return candidates[Random.nextInt(candidates.size)].also { it.isPush = true }
            }
        }
        groups.forEach { group -> group.forEach { it.isPush = false } }
        return groups.firstOrNull { it.isNotEmpty() }?.first()?.also { it.isPush = true }
    }
}
