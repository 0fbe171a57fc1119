/*
 * Measures foreground session length and per-page stay time with SystemClock.elapsedRealtime, and
 * passes finished durations to PageStayTracker along with a BootClock timestamp. At most one page
 * session is open at a time: it is marked by pageStartTime above 0 together with currentScene.
 * Entering a different scene closes the open session first, and leaving reports it only when the
 * scene matches. The app session opens on the first onAppSessionStart and closes on
 * onAppBackground or onRecentTaskRemoved, which also close any open page. reportAppBackground and
 * reportPageLeave are not synchronized themselves; they hold the object lock only when called from
 * the synchronized entry points.
 */
package com.dz.business.track.utis

import android.app.Activity
import android.os.SystemClock
import com.dz.business.track.service.LeaveTrackGuardService
import com.dz.foundation.base.utils.BootClock

object PageLeaveTracker {

    private var appStartTime: Long = 0
    private var pageStartTime: Long = 0

    /**
     * Counts page sessions since the app session began and is reset when a new session starts. It
     * appears only in validator messages.
     */
    private var pageSeq: Int = 0
    private var currentScene: String = ""

    @Synchronized
    fun onAppSessionStart(activity: Activity) {
        // While a session is open, repeat calls do nothing, so the guard service is started once
        // per session, until reportAppBackground clears appStartTime.
        if (appStartTime <= 0) {
            appStartTime = SystemClock.elapsedRealtime()
            pageSeq = 0
            TrackEventValidator.validateEvent("app_leave", "会话开始", "APP前台会话已开始")
            LeaveTrackGuardService.startGuardService(activity)
        }
    }

    /**
     * Returns how many events were reported: 0, 1 or 2. The page leave goes first, and both events
     * share the same elapsed and boot timestamps. Example: a start at 10000 and a call at 70000
     * give stayTimeMs 60000.
     */
    fun reportAppBackground(reason: String): Int {
        val elapsedMs = SystemClock.elapsedRealtime()
        val bootMs = BootClock.now()
        val pageReported = reportPageLeave(reason, elapsedMs, bootMs)
        val start = appStartTime

        var reportedCount = if (pageReported) 1 else 0
        if (start > 0) {
            // Cleared before reporting, so a second background call in a row reports no app leave.
            appStartTime = 0
            val duration = (elapsedMs - start).coerceAtLeast(0)
            PageStayTracker.trackAppLeave(stayTimeMs = duration, trigger = reason, leaveTimeStamp = bootMs)
            reportedCount++
        }
        return reportedCount
    }

    fun reportPageLeave(trigger: String, elapsedMs: Long, bootMs: Long): Boolean {
        val start = pageStartTime
        if (start <= 0) return false

        val scene = currentScene
        // State is cleared before reporting, so the same page session cannot be reported twice. A
        // negative duration is clamped to 0.
        pageStartTime = 0
        currentScene = ""

        val duration = (elapsedMs - start).coerceAtLeast(0)

        PageStayTracker.trackPageLeave(
            stayTimeMs = duration,
            trigger = "$trigger，页面场景=$scene",
            leaveTimeStamp = bootMs
        )
        return true
    }

    @Synchronized
    fun onAppBackground() {
        reportAppBackground("应用进入后台")
    }

    @Synchronized
    fun onPageLeave(scene: String, trigger: String) {
        // Only a leave for the scene that is currently open is counted; any other leave is logged
        // as a duplicate.
        if (pageStartTime > 0 && currentScene == scene) {
            val nowElapsedRealtimeMs = SystemClock.elapsedRealtime()
            val pageDuration = (nowElapsedRealtimeMs - pageStartTime).coerceAtLeast(0)

            // With no app session, appAge is Long.MAX_VALUE, so the short-session filter below
            // never applies.
            val appAge = if (appStartTime > 0) {
                nowElapsedRealtimeMs - appStartTime
            } else {
                Long.MAX_VALUE
            }

            // Example: an app 500 ms old and a page open for 300 ms are dropped without a report;
            // the same page open for 1200 ms is reported.
            if (appAge < 1000 && pageDuration < 1000) {
                pageStartTime = 0
                currentScene = ""
                TrackEventValidator.validateEvent(
                    "page_leave",
                    "过滤",
                    "触发来源=$trigger 前台稳定期内短会话丢弃 appAge=${appAge}ms stayMs=${pageDuration}ms"
                )
                return
            }

            reportPageLeave(trigger, nowElapsedRealtimeMs, BootClock.now())
        } else {
            TrackEventValidator.validateEvent(
                "page_leave",
                "去重",
                "触发来源=$trigger 页面场景=$scene 当前页面场景=$currentScene 结果=页面会话已结束或已切换"
            )
        }
    }

    @Synchronized
    fun onPageEnter(scene: String) {
        // Entering the scene that is already open keeps its original start time. A different scene
        // first closes the open session.
        if (pageStartTime > 0) {
            if (currentScene == scene) {
                TrackEventValidator.validateEvent(
                    "page_leave",
                    "去重",
                    "触发来源=页面变为可见 页面场景=$scene 结果=已有活动页面会话"
                )
                return
            }

            reportPageLeave(
                trigger = "短视频页面切换",
                elapsedMs = SystemClock.elapsedRealtime(),
                bootMs = BootClock.now()
            )
        }

        pageSeq++
        currentScene = scene
        pageStartTime = SystemClock.elapsedRealtime()
        TrackEventValidator.validateEvent("page_leave", "页面开始", "页面序号=$pageSeq 页面场景=$currentScene")
    }

    @Synchronized
    fun onRecentTaskRemoved() {
        // Follows the same path as going to the background, with its own reason, and logs how many
        // events were reported.
        val reported = reportAppBackground("最近任务划掉")
        TrackEventValidator.validateEvent("任务移除", "最近任务划掉", "直接上报事件数量=$reported")
    }
}
