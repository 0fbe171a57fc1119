package com.dz.business.splash.refactor

import com.dz.business.base.SpeedUtil

object SplashTimeTracker {
    /** Milliseconds since the app's start (its T0, SpeedUtil.switchTime); 0 before it is set. */
    fun getTime(): Long {
        val start = SpeedUtil.switchTime
        return if (start == 0L) 0L else System.currentTimeMillis() - start
    }
}
