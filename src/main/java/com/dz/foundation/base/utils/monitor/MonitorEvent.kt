package com.dz.foundation.base.utils.monitor

import android.os.SystemClock
import com.dz.foundation.base.utils.LogUtil

/**
 * One measured scene: start() sets its zero, each mark (or stage) records the time since then
 * under a name and logs it.
 */
class MonitorEvent(val name: String) {
    private var startAt = SystemClock.elapsedRealtime()
    private val marks = LinkedHashMap<String, Long>()

    /** The page the scene belongs to, as reported; the scene's name unless set. */
    var pageName: String = name

    /** Whether this scene was already reported. */
    var isReport: Boolean = false

    /** The marks: stage name to time since start (ms). */
    val timeTags: Map<String, Long> get() = marks

    fun start(): MonitorEvent {
        startAt = SystemClock.elapsedRealtime()
        marks.clear()
        return this
    }

    fun start(stage: String): MonitorEvent = start().mark(stage)

    fun mark(stage: String): MonitorEvent {
        val cost = SystemClock.elapsedRealtime() - startAt
        marks[stage] = cost
        LogUtil.logDebug("PerfMonitor", "$name $stage ${cost}ms")
        return this
    }

    fun recordStage(stage: String): MonitorEvent = mark(stage)
    fun recordTime(stage: String): MonitorEvent = mark(stage)
    fun reportPageRender(stage: String): MonitorEvent = mark(stage)

    /** Ends the scene once it is reported: it is not reported again. */
    fun finish(): MonitorEvent {
        isReport = true
        return this
    }

    /** The recorded stages with their times since start, in order. */
    fun getMarks(): Map<String, Long> = LinkedHashMap(marks)
}
