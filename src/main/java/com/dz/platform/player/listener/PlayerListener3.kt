package com.dz.platform.player.listener

/** The play states a player reports (onPlayStateChanged). */
object PlayerListener3 {
    const val STATE_IDLE = 0
    const val STATE_PREPARING = 1
    const val STATE_PREPARED = 2
    const val STATE_PLAYING = 3
    const val STATE_PAUSED = 4
    const val STATE_STOPPED = 5
    const val STATE_COMPLETED = 6
    const val STATE_ERROR = 7

    @JvmStatic fun statePlaying() = STATE_PLAYING
    @JvmStatic fun playingState() = STATE_PLAYING
    @JvmStatic fun statePaused() = STATE_PAUSED
    @JvmStatic fun stateStopped() = STATE_STOPPED
    @JvmStatic fun stateCompleted() = STATE_COMPLETED
    @JvmStatic fun stateError() = STATE_ERROR
}
