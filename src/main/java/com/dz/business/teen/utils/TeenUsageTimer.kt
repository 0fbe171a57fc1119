/*
 * Counts teen-mode usage once per second toward a daily limit and saves the count to TeenDataStore
 * whenever it stops. start decides whether counting may begin and posts the indulgence flag.
 * startTicking creates the timer and registers a lifecycle listener, so going to background calls
 * stop and returning to foreground calls start again. The tick task posts true and stops once
 * usedSeconds reaches limitSeconds.
 */
package com.dz.business.teen.utils

import android.app.Activity
import com.dz.business.base.data.AppSettings
import com.dz.business.base.teen.TeenEventService
import com.dz.business.teen.data.TeenDataStore
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.DeviceInfo2
import com.dz.foundation.base.utils.LogUtil
import java.util.Timer
import java.util.TimerTask

/**
 * 青少年模式下计时任务，用作计算当日累计使用时长
 */
object TeenUsageTimer {
    /**
     * Read from storage once at class init; startTicking reloads it from storage before each run,
     * so the stored value wins over the in-memory one.
     */
    var usedSeconds = TeenDataStore.instance.usedSeconds //使用时间
    private var timer: Timer? = null //计时
    var limitSeconds = 3600 //限制时间，默认是 1小时，可由配置覆盖
        private set
    private val foregroundListener = object : AppLifecycleMonitor.LifecycleCallback {
        override fun onForeground(activity: Activity) {
            start()
        }

        override fun onBackground(activity: Activity) {
            stop()
        }

        override fun onActivityActive(activeActivity: Activity) {
        }
    }

    //创建计时任务
    private class TeenUsageTickTask : TimerTask() {
        override fun run() {
            // Reaching the limit inside either hour range checked here calls stop(true), which
            // zeroes the count in memory and in storage before the blocked state is posted.
            if (usedSeconds >= limitSeconds) {  // 超过指定使用时长
                if (DeviceInfo2.timeWindowChecker.isInHourRange(22, 24) || DeviceInfo2.timeWindowChecker.isInHourRange(0, 6)) {
                    stop(true)  //重置使用时长并停止定时器
                    TeenEventService.instance.observeIndulgence().post(true)
                    return
                }
            }
            if (usedSeconds >= limitSeconds) {
                // 超过指定使用时长
                TeenEventService.instance.observeIndulgence().post(true)
                stop()
            } else {
                LogUtil.logDebug("Teen_TIMER", usedSeconds.toString())
                // One increment per 1 s tick, so the default limit of 3600 is reached after 3600
                // ticks.
                usedSeconds += 1
            }
        }

    }

    /**
     * 进入青少年模式，主动触发，用于检查是否满足启动timer条件
     */
    fun start(force: Boolean = false) { //force为true时跳过夜间检查
        // Runs before the checks below, so inside the night ranges usedSeconds is already 0 when
        // the next branch tests it.
        resetAtNight()
        // 更新限制时长
        if (AppSettings.instance.teenDailyLimitMinutes > 0) {
            if (limitSeconds != AppSettings.instance.teenDailyLimitMinutes) {
                limitSeconds = AppSettings.instance.teenDailyLimitMinutes * 60
            }
        }
        if (!force) { //非主动开启，例如从后台到前台
            if (
                (usedSeconds == 0) &&
                (DeviceInfo2.timeWindowChecker.isInHourRange(
                    22,
                    24
                ) || DeviceInfo2.timeWindowChecker.isInHourRange(0, 6))
            ) {
                //处于夜间时间的不走计时
                TeenEventService.instance.observeIndulgence().post(true)
                return
            }
        }
        // False is posted first to clear any blocked state; it is replaced by true at once if the
        // count already meets the limit, e.g. 3600 of 3600.
        TeenEventService.instance.observeIndulgence().post(false)
        if (usedSeconds >= limitSeconds) {
            TeenEventService.instance.observeIndulgence().post(true)
            return
        }
        startTicking()
    }

    /**
     * 夜间时段重置使用时长
     */
    private fun resetAtNight() {
        if (
            (DeviceInfo2.timeWindowChecker.isInHourRange(22, 24)) ||
            (DeviceInfo2.timeWindowChecker.isInHourRange(0, 6))
        ) {
            TeenDataStore.instance.usedSeconds = 0
            usedSeconds = 0
        }
    }

    /**
     * 启动定时器
     */
    private fun startTicking() {
        // An existing timer is kept, so repeated start calls do not stack tick tasks.
        if (timer != null) {
            return
        }
        timer = Timer()
        usedSeconds = TeenDataStore.instance.usedSeconds
        LogUtil.logDebug("Teen_TIMER", "开始时间：$usedSeconds")
        timer?.schedule(
            TeenUsageTickTask(),
            1000,
            1000
        )
        // Removing before adding keeps a single registration of the listener however often ticking
        // starts.
        AppLifecycleMonitor.removeLifecycleCallback(foregroundListener)
        AppLifecycleMonitor.addLifecycleCallback(
            "app",
            foregroundListener
        )
    }

    /**
     * 停止计时并缓存使用时长，app退后台时调用
     */
    fun stop(force: Boolean? = false, unregister: Boolean? = false) {
        // force zeroes the count before it is saved; unregister also detaches the lifecycle
        // listener, which otherwise stays and calls start on the next foreground.
        if (force == true) {
            usedSeconds = 0
        }
        TeenDataStore.instance.usedSeconds = usedSeconds
        if (unregister == true) {
            AppLifecycleMonitor.removeLifecycleCallback(foregroundListener)
        }
        timer?.cancel()
        timer = null
        LogUtil.logDebug("Teen_TIMER", "缓存时间：${TeenDataStore.instance.usedSeconds}")
    }


}
