package com.dz.business.reader.manager

import android.os.SystemClock

/** The reading time of the current session, counted from when the reader shows until it is released. */
object ReaderTimerManager {
    private var shownAt = 0L

    fun show() {
        if (shownAt == 0L) shownAt = SystemClock.elapsedRealtime()
    }

    /** Seconds read. */
    fun getElapsed(): Long = if (shownAt == 0L) 0L else (SystemClock.elapsedRealtime() - shownAt) / 1000

    fun release() {
        shownAt = 0L
    }
}
