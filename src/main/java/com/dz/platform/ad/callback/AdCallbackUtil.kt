package com.dz.platform.ad.callback

import java.util.WeakHashMap

/** When each show callback's ad load was asked for, so that the show can report the time the user waited for it. */
object AdCallbackUtil {
    private val loadTimes = WeakHashMap<Any, Long>()

    fun markLoaded(callback: Any, timeMs: Long = System.currentTimeMillis()) {
        synchronized(loadTimes) { loadTimes[callback] = timeMs }
    }

    /** The load time in ms, 0 when none was recorded. */
    fun getLoadTimestamp(callback: Any?): Long =
        if (callback == null) 0 else synchronized(loadTimes) { loadTimes[callback] ?: 0 }
}
