/*
 * Keeps a started service running so that, when the user swipes the app out of recent tasks,
 * onTaskRemoved records the leave through PageLeaveTracker and then stops the service.
 */
package com.dz.business.track.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.dz.business.track.utis.PageLeaveTracker
import com.dz.business.track.utis.TrackEventValidator
import com.dz.foundation.base.utils.LogUtil
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * 在最近任务中划掉应用时记录离开，并停止自身。
 */
class LeaveTrackGuardService : Service() {

    companion object {

        fun startGuardService(context: Context) {
            // startService can throw, for example when the app is in the background on newer
            // Android versions, so failures are logged and not rethrown.
            try {
                val intent = Intent(context, LeaveTrackGuardService::class.java)
                context.startService(intent)
            } catch (throwable: Throwable) {
                LogUtil.logE("LeaveTrackGuardService", "LeaveTrackGuardService 启动失败: " + throwable.message)
            }
        }

    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId) //神策多渠道推送，勿删
        // The system will not recreate this service after killing it.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        TrackEventValidator.validateEvent("任务移除", "最近任务划掉","Service回调=true")
        PageLeaveTracker.onRecentTaskRemoved()
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }
}
