/*
 * A WorkManager worker that, when the scheduler allows a push today, shows the delayed
 * notification from the companion config and schedules the next run. It then asks
 * NotificationService to show the red-dot count for the cold splash activity. The companion fields
 * must be set before the work runs.
 */
package com.dz.business.notification.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dz.business.base.data.bean.LocalPushConf
import com.dz.business.base.data.bean.PushConfInfoVo
import com.dz.business.base.notification.NotificationService
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * 个推激活延时推送 Worker
 */
class GetuiLaunchDelayWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        /**
         * Process-wide state shared through the companion; doWork reads pushConfInfo and
         * localPushConfig.
         */
        var pushConfInfo: PushConfInfoVo? = null
        val pushConfMap: ConcurrentHashMap<Int, MutableList<PushConfInfoVo>> = ConcurrentHashMap()
        var pushConfOrderedMap: LinkedHashMap<Int, List<PushConfInfoVo>> = LinkedHashMap()
        var localPushConfig: LocalPushConf? = null
    }

    /**
     * This is an instance field, so it starts at 0 for each worker run. The count therefore equals
     * redDotNumber after the cap: 150 becomes 99, while exactly 100 is kept.
     */
    private var redDotCount = 0

    override fun doWork(): Result {
        // The returns inside this inline lambda exit doWork directly. onFailure runs only when an
        // exception is thrown and reports failure.
        runCatching {
            LogUtil.logDebug("GETUI_LAUNCH_DELAY_WORK","GetuiLaunchDelayWorker doWork")

            // When pushing is not allowed today, both showing and rescheduling are skipped, but
            // the red-dot count is still posted.
            if(GetuiLaunchDelayScheduler.canPushToday()){
                localPushConfig?.let { localPushConf ->
                    GetuiLaunchDelayNotification.showDelayNotification(pushConfInfo, localPushConf)
                }
                // 安排下一次推送
                GetuiLaunchDelayScheduler.scheduleRandomPush()
            }

            LogUtil.logDebug("GETUI_LAUNCH_DELAY_WORK","redDotCount getuiLocalPushConf = ${localPushConfig}")

            redDotCount += (localPushConfig?.redDotNumber ?: 0)
            if (redDotCount > 100) {
                redDotCount = 99
            }

            NotificationService.getInstance()?.showNotification(
                    AppModule.getApplication(),
                    redDotCount,
                    "com.dz.business.splash.refactor.ColdSplashActivity"
            )
            return Result.success()
        }.onFailure {
            LogUtil.logDebug("GETUI_LAUNCH_DELAY_WORK","doWork onFailure")
            return Result.failure()
        }
        LogUtil.logDebug("GETUI_LAUNCH_DELAY_WORK","doWork onFailure222")
        return Result.success()
    }

}
