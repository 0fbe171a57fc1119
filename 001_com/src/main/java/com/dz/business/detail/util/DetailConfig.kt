package com.dz.business.detail.util

/** Switches of the detail player page. */
object DetailConfig {
    /** The welfare anchor ad is on for the page (its loader turns it on once it has one to show). */
    var adAnchorEnabled = false

    fun isAdAnchorEnabled(): Boolean = adAnchorEnabled
}
