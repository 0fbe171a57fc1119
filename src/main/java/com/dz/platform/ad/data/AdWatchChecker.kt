package com.dz.platform.ad.data

/**
 * Whether the user has watched long enough today for the welfare anchor ad to show: the watched
 * time is added by the player and compared with the required time from the config (none: enough).
 */
object AdWatchChecker {
    var requiredWatchMs: Long = 0
    var watchedMs: Long = 0

    fun addWatched(ms: Long) {
        if (ms > 0) watchedMs += ms
    }

    val isWatchDurationEnough: Boolean
        get() = watchedMs >= requiredWatchMs
}
