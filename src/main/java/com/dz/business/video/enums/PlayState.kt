package com.dz.business.video.enums

/**
 * The play state of the current video as the page's layers and delegates see it.
 */
enum class PlayState {
    PLAYING,
    PAUSING
}
