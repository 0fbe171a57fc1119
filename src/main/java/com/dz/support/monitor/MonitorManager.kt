package com.dz.support.monitor

import android.os.SystemClock
import com.dz.support.internal.AppLogger

/**
 * Process monitor: start() records when monitoring began; uptime() tells how long ago that was.
 */
class MonitorManager private constructor() {
    private var startedAt = 0L

    fun start() {
        if (startedAt != 0L) return
        startedAt = SystemClock.elapsedRealtime()
        AppLogger.log("MonitorManager", "started")
    }

    fun uptime(): Long = if (startedAt == 0L) 0L else SystemClock.elapsedRealtime() - startedAt

    companion object {
        private val instance = MonitorManager()

        @JvmStatic
        fun getInstance(): MonitorManager = instance
    }
}
