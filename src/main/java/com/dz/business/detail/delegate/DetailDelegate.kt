package com.dz.business.detail.delegate

import android.view.View

/**
 * Names shared by the detail page's delegates (PipDelegate, PendantDelegate): the page hands each
 * delegate a DetailCallback for the views they show or hide.
 */
object DetailDelegate {

    interface DetailCallback {
        /** The welfare pendant of the page, if it shows one. */
        fun getWelfarePendant(): View?

        /** The page's views that hide while picture-in-picture plays and come back after. */
        fun viewsWhenPipChanged(): List<View>?

        /** How far the episode playing is buffered ahead (ms); -1 when the player does not tell. */
        val videoCurrBufferMs: Long get() = -1L
    }
}
