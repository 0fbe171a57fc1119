package com.dz.business.web.monitor

/**
 * The welfare page a [WelfareBaseMonitor] watches: the monitor asks it to reload after a failed
 * preload, tells it of page errors and white-screen failures, switches it to the online page when
 * the local one does not answer, and asks whether it is visible.
 */
interface PageHost {
    fun retry()

    fun onPageError(reason: String)

    fun switchToOnline()

    fun isVisible(): Boolean

    fun recordFailure(scene: String, reason: String, url: String?)
}
