package com.dz.business.base.livedata

/** Posted on the event bus when the preload of a reward ad (key: its ad id) ends, ready or not. */
class PreloadResultEvent(private val key: String?, private val success: Boolean) {
    fun key(): String? = key

    fun success(): Boolean = success
}
