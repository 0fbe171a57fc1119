/*
 * Schedules local notifications from a push configuration list kept in app settings. initConfig
 * must run first: it parses and sorts the list, stamps each entry with the sign-in value and
 * red-dot count, and shows or cancels the countdown display. startCountDownTimePush walks the list
 * through a shared currentIndex, waiting each type-1 entry's interval before it fires, then
 * repeats every two hours and wraps to the start. startCountDownTimePushByPushTime instead fires
 * the first entry at its configured clock time. Both paths share the list, the index and the
 * red-dot count, and each keeps one pending job that a new call replaces.
 */
package com.dz.business.notification.work

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.PushConfInfoVo
import com.dz.business.base.notification.NotificationService
import com.dz.business.notification.data.NotificationKv
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.DeviceInfo2
import com.dz.foundation.base.utils.LogUtil
import com.google.gson.reflect.TypeToken
import com.dz.business.base.utils.JsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NotificationCountDownTimeWorker {

    private var TAG: String = "NotificationCountDownTimeWorker"
    /**
     * Main.immediate keeps state changes on the main thread, and SupervisorJob stops one failed
     * job from cancelling the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    private var countDownJob: Job? = null
    /**
     * Entries are changed in place (isPush, sign, red dot), so these values last until initConfig
     * replaces the list.
     */
    private var pushList: MutableList<PushConfInfoVo>? = null
    private var pushTimeJob: Job? = null
    private var redDotNumber: Int? = null
    /**
     * Shared by both scheduling paths; the time-based path resets it to 0.
     */
    private var currentIndex = 0
    private var pushListSize = 0

    /**
     * 初始化推送任务
     */
    fun initConfig(userTodaySign: Int?, red: Int?) {
        LogUtil.logDebug(TAG, "initConfig")
        pushList?.clear()
        val json = AppSettings.instance.getCountDownTimePushList()
        // A null result leaves pushList null, so pushListSize becomes 0 and both push methods
        // schedule nothing.
        pushList = JsonUtil.getGson().fromJson(json, object : TypeToken<MutableList<PushConfInfoVo>>() {}.type)
        redDotNumber = red
        pushList = pushList?.sortedWith(PushConfComparator())?.toMutableList()
        pushList?.forEach {
            // With a null sign value, entries keep the sign and red-dot values parsed from JSON.
            userTodaySign?.let { sign ->
                it.userTodaySign = sign
                it.redDotNumber = red
            }
        }
        pushListSize = pushList?.size ?: 0
        LogUtil.logDebug(TAG, "initConfig--pushList：${pushList}  pushListSize=${pushListSize}")
        // Only zero cancels the countdown display; null or any other value shows it.
        if (userTodaySign == 0) {
            CountDownTImeNotification.instance.cancelCountDown()
        } else {
            CountDownTImeNotification.instance.showCountDown()
        }
    }

    /**
     * 开始通知中定时推送循环运行
     */
    fun startCountDownTimePush(isRecycle: Boolean = false) {
        // A negative limit turns the daily cap off; a limit of 3 with a count of 3 returns before
        // anything is scheduled.
        if (AppSettings.instance.getSessionLimit2() >= 0 && NotificationKv.delayTodayShowCount >= AppSettings.instance.getSessionLimit2()) {
            LogUtil.logDebug(TAG, "startCountDownTimePush--超过今日推送上限，取消倒计时通知")
            return
        }
        LogUtil.logDebug(TAG, "startCountDownTimePush--currentIndex：${currentIndex}  pushListSize：${pushListSize}")
        if (currentIndex < pushListSize) {
            var isPush = false
            pushList?.let { list ->
                val push = list[currentIndex]
                // On a recycle pass the stored isPush flag is ignored, so entries already shown
                // fire again.
                if (!isRecycle) {
                    push.isPush?.let { isPush = it }
                }
                // An entry that is not type 1 or was already pushed schedules nothing, and the
                // index does not move, so the chain stops there.
                if (push.stylePushType == 1 && !isPush) {
                    LogUtil.logDebug(TAG, "startCountDownTimePush--开始推送倒计时通知 currentIndex=${currentIndex}  pushInfo：${push}")
                    // Minutes; 30 gives a 1,800,000 ms wait, and null fires at once.
                    val delayTime = (push.behavioralInterval ?: 0)
                    countDownJob?.cancel()
                    countDownJob = scope.launch {
                        if (isRecycle) {
                            LogUtil.logDebug(TAG, "startCountDownTimePush--开始推送倒计时通知 delayTime2小时循环推送")
                            // Two hours, which is 7,200,000 ms.
                            delay(2 * 60 * 60 * 1000)
                        } else {
                            LogUtil.logDebug(TAG, "startCountDownTimePush--开始推送倒计时通知 delayTime：$delayTime")
                            delay(1000L * 60 * delayTime)
                        }
                        withContext(Dispatchers.Main) {
                            push.isPush = true
                            // The index moves before the next call, so that call looks at the
                            // following entry.
                            currentIndex++
                            var red = if ((redDotNumber ?: 0) > 100) 99 else (redDotNumber ?: 0)
                            NotificationService.getInstance()
                                ?.showNotification(AppModule.application, red, "com.dz.business.splash.refactor.ColdSplashActivity")
                            CountDownTImeNotification.instance.showPushInfo(push)
                            // Recycle mode makes each later entry wait two hours instead of its
                            // own interval.
                            startCountDownTimePush(true)
                            // A countdown push also drops any pending clock-time push.
                            pushTimeJob?.cancel()
                        }
                    }
                }
            }
        } else if (isRecycle && pushListSize > 0) {
            // Past the end on a recycle pass, the index wraps to 0, so the cycle repeats until it
            // is cancelled or the daily cap is reached.
            LogUtil.logDebug(TAG, "startCountDownTimePush--倒计时通知推送完成，开始循环推送")
            currentIndex = 0
            startCountDownTimePush(true)
        } else {
            LogUtil.logDebug(TAG, "startCountDownTimePush--倒计时通知推送完成")
            countDownJob?.cancel()
        }
    }

    /**
     * 开始通知中定时推送根据推送时间循环运行
     */
    fun startCountDownTimePushByPushTime() {
        LogUtil.logDebug(TAG, "startCountDownTimePushByPushTime--currentIndex：${currentIndex}  pushListSize：${pushListSize}")
        // Resetting the shared index also changes where the countdown chain continues.
        currentIndex = 0
        if (pushListSize > 0) {
            pushList?.let { list ->
                val push = list[0]
                // A null parse gives 0 minus the current time, which is negative, so nothing is
                // scheduled.
                val delayTime = (DeviceInfo2.parseTimeToMillis(push.stylePushTime ?: "", "hh:mm") ?: 0) - System.currentTimeMillis()
                val isPush = push.isPush ?: false
                // Only the first entry is checked; if its time has already passed, delayTime is at
                // most 0 and nothing is scheduled.
                if (push.stylePushType == 2 && delayTime > 0 && !isPush) {
                    LogUtil.logDebug(
                        TAG, "startCountDownTimePushByPushTime--开始推送倒计时通知 currentIndex=${currentIndex}" +
                                "  delayTime:$delayTime  pushInfo：${push}"
                    )
                    pushTimeJob?.cancel()
                    pushTimeJob = scope.launch {
                        delay(delayTime)
                        withContext(Dispatchers.Main) {
                            currentIndex++
                            push.isPush = true
                            var red = if ((redDotNumber ?: 0) > 100) 99 else (redDotNumber ?: 0)
                            NotificationService.getInstance()
                                ?.showNotification(AppModule.application, red, "com.dz.business.splash.refactor.ColdSplashActivity")
                            CountDownTImeNotification.instance.showPushInfo(push)
                            pushTimeJob?.cancel()
                        }
                    }
                }
            }
        } else {
            LogUtil.logDebug(TAG, "startCountDownTimePushByPushTime--倒计时通知推送完成")
            pushTimeJob?.cancel()
        }
    }

    /**
     * 应用进入后台时从第一条重新开始倒计时推送
     */
    fun resetCountDownTimePush() {
        // The restart honors stored isPush flags, so an entry that was already pushed stops the
        // chain at once.
        currentIndex = 0
        startCountDownTimePush()
    }

    /**
     * 取消倒计时通知推送
     */
    fun cancelCountDownTimePush() {
        LogUtil.logDebug(TAG, "cancelCountDownTimePush--取消倒计时通知推送")
        // Only the countdown job is cancelled; a pending clock-time job keeps running.
        countDownJob?.cancel()
    }

}
