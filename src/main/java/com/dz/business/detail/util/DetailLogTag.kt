package com.dz.business.detail.util

/** The log tag of the detail player page, read as a constant or through getTag(). */
object DetailLogTag {
    const val tag = "player_detail"

    fun getTag(): String = tag
}
