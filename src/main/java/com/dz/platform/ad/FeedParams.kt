package com.dz.platform.ad

/**
 * The sizes of a feed/draw ad request: the ad and its template, and the full-screen draw size, each in pixels and
 * in design pixels.
 */
data class FeedParams(
    val skyWidth: Int? = null,
    val skyHeight: Int? = null,
    val templateWidth: Int? = null,
    val templateHeight: Int? = null,
    val drawFullScreenWidth: Int? = null,
    val drawFullScreenHeight: Int? = null,
    val drawFullScreenWidthDp: Int? = null,
    val drawFullScreenHeightDp: Int? = null
)
