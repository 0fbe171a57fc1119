package com.dz.business.base.ui.player.listener

/** What a [com.dz.business.base.ui.player.VideoPlayer] tells: states (PlayerListener3), loading, progress ticks, end, errors. */
interface PlayerEventListener {
    fun onPlayStateChanged(state: Int)

    fun onPrepared(videoWidth: Int)

    /** The first frame was drawn. */
    fun onRenderingStart()

    fun onSeekComplete()

    fun onLoadingBegin()

    fun onLoadingEnd()

    /** [what] PlayerCallbackCodes: INFO_PROGRESS ticks carry the position (ms) in [progress]. */
    fun onInfo(what: Int, errorMsg: String?, progress: Long)

    fun onCompletion()

    fun onError(what: Int, errorMsg: String, extra: String?)
}
