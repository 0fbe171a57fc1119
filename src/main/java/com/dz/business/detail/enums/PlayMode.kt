package com.dz.business.detail.enums

/**
 * How the detail player shows its episode: normal (controls and info shown), immersive (they are
 * hidden) or picture-in-picture.
 */
enum class PlayMode {
    NORMAL,
    IMMERSIVE,
    PIP
}
