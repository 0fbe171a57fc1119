package com.dz.business.detail.delegate.pip

/**
 * The moments around picture-in-picture play: the book playing in the small window, the last
 * in-app page switch and the last ad shown (each in ms).
 */
object PipPlaybackTracker {
    private var pipBookId: String? = null
    private var lastSwitchTime: Long = 0L
    private var lastAdShowTime: Long = 0L

    fun setPipBookId(bookId: String?) {
        pipBookId = bookId
    }

    fun recordSwitchTime(time: Long) {
        lastSwitchTime = time
    }

    fun recordAdShowTime(time: Long) {
        lastAdShowTime = time
    }
}
