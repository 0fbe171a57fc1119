package com.dz.business.video.enums

/**
 * A gesture on the player surface: long press (speed-up) and dragging the progress.
 */
enum class GestureType {
    LONG_PRESS,
    DRAGGING
}
