package com.dz.business.base.ui.player

/** Whether a feed prepares the next videos' players ahead (and how many after the current one). */
data class PrerenderConfig(
    var openPrerender: Boolean = false,
    var prerenderCount: Int = 1
)
