package com.dz.business.detail.util

/** Switches of the detail player page. */
object DetailConfig {
    /** Whether the page's anchor ads are on. Nothing in the tree sets it (no loader, config or answer names it). */
    var adAnchorEnabled = false

    fun isAdAnchorEnabled(): Boolean = adAnchorEnabled
}
