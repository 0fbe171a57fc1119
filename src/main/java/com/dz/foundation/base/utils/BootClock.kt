package com.dz.foundation.base.utils

import android.os.SystemClock

/**
 * The server's clock: after syncServerTime, now() is the server time measured from the
 * monotonic clock (so changing the phone's clock doesn't move it); before, the phone's time.
 */
object BootClock {
    @Volatile
    private var offset = 0L

    @JvmStatic
    fun syncServerTime(serverMillis: Long?) {
        if (serverMillis != null && serverMillis > 0) {
            offset = serverMillis - SystemClock.elapsedRealtime()
        }
    }

    @JvmStatic
    fun now(): Long = if (offset == 0L) System.currentTimeMillis() else SystemClock.elapsedRealtime() + offset

    @JvmStatic
    fun currentTime(): Long = now()

    @JvmStatic
    fun getElapsedRealTime(): Long = SystemClock.elapsedRealtime()
}
