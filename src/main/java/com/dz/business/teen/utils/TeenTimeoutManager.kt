/*
 * Runs a one-shot teen-mode countdown: startTimer schedules a task after TeenDataStore's
 * timeoutSeconds, and when it fires the task refreshes teen mode, sets timedOut and discards the
 * timer so a new countdown can start.
 */
package com.dz.business.teen.utils

import com.dz.business.base.teen.TeenModeService
import com.dz.business.teen.data.TeenDataStore
import java.util.Timer
import java.util.TimerTask

/**
 * 青少年模式下启动计时任务，到达指定时长后标记超时
 */
object TeenTimeoutManager {

    private var timer: Timer? = null //倒计时
    var timedOut = false //超时

    //创建倒计时任务
    private class TeenTimeoutTask : TimerTask() {
        override fun run() {
            //超时后刷新青少年模式
            TeenModeService.instance?.refreshTeenMode()
            timedOut = true
            timer?.cancel()
            timer = null
        }
    }

    /**
     * 启动时，启动倒计时任务
     */
    fun startTimer() {
        if (timer != null) return //倒计时已经开启
        timedOut = false
        timer = Timer() //创建倒计时任务
        runCatching {
            // The delay is seconds times 1000 in Int, then widened to Long; 900 seconds gives a
            // 900000 ms delay.
            timer?.schedule(
                createTimeoutTask(),
                (TeenDataStore.instance.timeoutSeconds * 1000).toLong()
            )
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun createTimeoutTask(): TimerTask = TeenTimeoutTask()

}
