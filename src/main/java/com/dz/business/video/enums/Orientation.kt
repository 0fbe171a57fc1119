package com.dz.business.video.enums

/**
 * Screen orientation of the player page: portrait or landscape.
 */
enum class Orientation {
    Port,
    Land
}
