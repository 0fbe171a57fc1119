package com.dz.business.personal.util

/** Whether the personal centre page has been resumed (shown) since the app started. */
object PersonalPageMonitor {
    @Volatile
    var resumed = false
        private set

    fun setResumed(value: Boolean) {
        resumed = value
    }
}
