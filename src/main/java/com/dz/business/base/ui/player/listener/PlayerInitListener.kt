package com.dz.business.base.ui.player.listener

/** Told once the player of a feed item is ready to take a video. */
interface PlayerInitListener {
    fun onInit()
}
