package com.dz.business.base.track

/**
 * The times of the first video start of this process: when the player page was attached, when its
 * content showed, when the first frame was rendered.
 */
object FirstFrameTracker {
    /** Whether the first content display was recorded. */
    var hasRecorded = false

    var contentDisplayTime = 0L

    private var attachTime = 0L
    private var renderTime = 0L

    fun reset() {
        hasRecorded = false
        contentDisplayTime = 0L
        attachTime = 0L
        renderTime = 0L
    }

    fun setAttachTime(time: Long) {
        attachTime = time
    }

    fun getAttachTime(): Long = attachTime

    fun recordRenderTime(time: Long) {
        renderTime = time
    }

    fun getRenderTime(): Long = renderTime
}
