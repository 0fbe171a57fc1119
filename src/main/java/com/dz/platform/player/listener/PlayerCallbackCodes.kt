package com.dz.platform.player.listener

/** The `what` codes of a player's onInfo. */
object PlayerCallbackCodes {
    /** Playback progress: the extra value is the position (ms). */
    const val INFO_PROGRESS = 1
    /** Buffering started / ended. */
    const val INFO_BUFFERING_START = 701
    const val INFO_BUFFERING_END = 702
    /** The first video frame was drawn. */
    const val INFO_FIRST_FRAME = 3

    @JvmStatic fun infoProgress() = INFO_PROGRESS
}
