package com.dz.business.base.utils

import com.dz.foundation.base.utils.LogUtil
import java.util.concurrent.ConcurrentHashMap

/** Counts the user actions of this run by name (e.g. "favorite"). */
object StatTracker {
    private val counts = ConcurrentHashMap<String, Int>()

    fun record(name: String) {
        val count = counts.merge(name, 1, Int::plus)
        LogUtil.logDebug("StatTracker", "$name=$count")
    }
}
