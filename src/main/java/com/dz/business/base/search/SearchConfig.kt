/*
 * Holds search category modes and per-session search state in one process-wide object.
 */
package com.dz.business.base.search

import com.dz.business.base.data.AppSettings

object SearchConfig {

    val firstMode =
        if (AppSettings.instance.getCategoryMode() == 1) 1 else -1

    /**
     * Enabled with mode 0 gives 1, enabled with mode 1 gives 2, and anything else gives -1. Like
     * firstMode, it is read once, when the object initializes.
     */
    val secondMode =
        if (AppSettings.instance.isCategoryEnabled && AppSettings.instance.getCategoryMode() == 0) {
            1
        } else if (AppSettings.instance.isCategoryEnabled && AppSettings.instance.getCategoryMode() == 1) {
            2
        } else {
            -1
        }

    var lastQuery: String = ""

    var selectedTab: Int = 0
}
