/*
 * Runs as a WorkManager worker that posts the delayed notification. If `DelayPushRouter` reports a
 * pending push, it first reapplies the saved config through `DelayNotification.applyPushConf` and
 * clears the pending flag. It then adds the config's red-dot number to the badge count and shows
 * the notification, which opens the cold splash activity. Any exception yields `Result.failure()`,
 * so WorkManager does not retry. The companion fields hold process-wide state shared across runs.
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

class NotificationDelayWorker (context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * An instance field, so it starts at 0 for each worker instance.
     */
    var redDotCount: Int = 0

    override fun doWork(): Result {
        runCatching {
            LogUtil.logDebug("NOTIFICATION_DELAY_WORK", "NotificationDelayWorker doWork")
            if (DelayPushRouter.isPending()) {
                // 将保存的 pushConf 重新应用
                localPushConf?.let { pushConf ->
                    DelayNotification.applyPushConf(pendingPushInfo, pushConf)
                }
                DelayPushRouter.clearPending()
            }
            LogUtil.logDebug("NOTIFICATION_DELAY_WORK", "redDotCount localPushConf = $localPushConf")

            // A null config or null `redDotNumber` adds nothing.
            redDotCount += localPushConf?.redDotNumber ?: 0
            // Values above 100 become 99; exactly 100 is kept. Example: 150 becomes 99, and 100
            // stays 100.
            if (redDotCount > 100) {
                redDotCount = 99
            }
            //发通知
            NotificationService.instance?.showNotification(
                AppModule.application,
                redDotCount,
                "com.dz.business.splash.refactor.ColdSplashActivity"
            )
            // `runCatching` is inline, so this `return` exits `doWork` directly with success, even
            // when `NotificationService.instance` is null and nothing was shown.
            return Result.success()
        }.onFailure {
            //record结果，不重试
            LogUtil.logDebug("NOTIFICATION_DELAY_WORK", "doWork onFailure")
            return Result.failure()
        }
        LogUtil.logDebug("NOTIFICATION_DELAY_WORK", "doWork onFailure222")
        return Result.success()
    }


    companion object {
        /**
         * Static, so one value is shared by every worker run in the process; `doWork` reads it
         * while a push is pending.
         */
        var pendingPushInfo: PushConfInfoVo? = null

        /**
         * Also supplies the `redDotNumber` added to the badge count on every run, whether or not a
         * push is pending.
         */
        var localPushConf: LocalPushConf? = null

        /**
         * 按 sort 分组的推送配置
         */
        val sortedPushConfs = ConcurrentHashMap<Int, List<PushConfInfoVo>>()

        var orderedPushConfs = LinkedHashMap<Int, List<PushConfInfoVo>>()
    }

}
