package com.dz.business.web.manager

/** When a welfare page was last shown. */
object WelfarePageManager {
    var lastVisibleTime = 0L
        private set

    fun onWelfareVisible() {
        lastVisibleTime = System.currentTimeMillis()
    }
}
