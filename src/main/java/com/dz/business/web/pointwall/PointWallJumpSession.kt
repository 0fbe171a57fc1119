/*
 * Watches app lifecycle events for one deeplink jump and reports when the user leaves the app and
 * when they come back. start registers a lifecycle callback under the session id. The first
 * background event reports the open and a zero stay time. The next activity activation measures
 * the time spent away and finishes the session. The finished flag turns the handlers and start
 * into no-ops, and cleanup unregisters the callback.
 */
package com.dz.business.web.pointwall

import android.app.Activity
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.LogUtil

class PointWallJumpSession(
    private val sessionId: String,
    val deeplink: String,
    private val onJumpConfirmed: ((Long) -> Unit),
    private val onEarlyBack: () -> Unit,
    private val onOpenReport: () -> Unit
) {

    /**
     * Only cancel and finishSuccess set this flag. Once it is set, start and both lifecycle
     * handlers return immediately.
     */
    private var finished = false
    private var inBackground = false
    private var backgroundTime: Long = 0
    private var stayTime: Long = 0
    private var activityCallback: AppLifecycleMonitor.LifecycleCallback? = null

    fun cancel() {
        if (finished) return
        finished = true
        LogUtil.logI("PointWallJumpSession", "[$sessionId] cancelled by user")
        cleanup()
    }

    fun cleanup() {
        try {
            // Removal uses the session id, the same key used in start. It is skipped when start
            // never registered a callback.
            activityCallback?.let { AppLifecycleMonitor.removeCallback(sessionId) }
            activityCallback = null
            LogUtil.logD("PointWallJumpSession", "[$sessionId] cleanup completed")
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable("PointWallJumpSession", "[$sessionId] cleanup failed", e)
        }
    }

    private fun createActivityCallback(): AppLifecycleMonitor.LifecycleCallback =
        object : AppLifecycleMonitor.LifecycleCallback {
            override fun onActivityActive(activeActivity: Activity) {
                if (finished) return
                // An activation without an earlier background event counts as an early return. The
                // session stays open and keeps listening.
                if (inBackground) {
                    // 跳转后回来 → 成功
                    val back = System.currentTimeMillis()
                    // Stay time is the gap between the background and return timestamps. For
                    // example, leaving at 10,000 ms and returning at 13,500 ms gives 3500.
                    stayTime += back - backgroundTime
                    LogUtil.logI("PointWallJumpSession", "[$sessionId] user returned, stayTime=${stayTime}ms")
                    finishSuccess(stayTime)
                } else {
                    // 未放后台就激活 → 用户提前返回
                    onEarlyBack.invoke()
                }
            }

            override fun onBackground(activity: Activity) {
                if (finished) return
                // Only the first background event is recorded. Later ones are ignored, so
                // backgroundTime keeps the first departure.
                if (!inBackground) {
                    inBackground = true
                    backgroundTime = System.currentTimeMillis()
                    LogUtil.logI("PointWallJumpSession", "[$sessionId] entered background, reporting open")
                    onOpenReport()   // 进后台时上报 open
                    // The zero stay time tells the detector that the jump happened, without ending
                    // or unregistering the session.
                    onJumpConfirmed.invoke(0)
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onForeground(activity: Activity) {
            }
        }

    private fun finishSuccess(stayTime: Long) {
        if (finished) return
        finished = true
        LogUtil.logI("PointWallJumpSession", "[$sessionId] finished: SUCCESS, stayTime=${stayTime}ms")

        // A zero stay time, which happens when the return falls in the same millisecond as the
        // departure, is not reported a second time.
        if (stayTime > 0) {
            onJumpConfirmed.invoke(stayTime)
        }
        cleanup()
    }

    fun start() {
        if (finished) return

        LogUtil.logI("PointWallJumpSession", "[$sessionId] session started, deeplink=$deeplink")

        activityCallback = createActivityCallback().also {
            AppLifecycleMonitor.addCallback(sessionId, it)
        }
    }

    companion object
}
