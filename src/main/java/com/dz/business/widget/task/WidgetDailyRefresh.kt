package com.dz.business.widget.task

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dz.business.bcommon.appWidget.refreshIncomeWidget
import com.dz.business.widget.data.WidgetDataBean
import java.util.concurrent.TimeUnit

private const val DAILY_REFRESH_TAG = "WELFARE_WIDGET_DAILY_REFRESH_TASK"

/**
 * 福利小组件每天刷新一次；小组件删除时按同一个 tag 取消。
 */
fun scheduleDailyRefresh(context: Context) {
    val request = PeriodicWorkRequest.Builder(WidgetDailyRefreshWorker::class.java, 1, TimeUnit.DAYS)
        .addTag(DAILY_REFRESH_TAG)
        .build()
    WorkManager.getInstance(context)
        .enqueueUniquePeriodicWork(DAILY_REFRESH_TAG, ExistingPeriodicWorkPolicy.KEEP, request)
}

class WidgetDailyRefreshWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        refreshIncomeWidget(WidgetDataBean("1"))
        return Result.success()
    }
}
