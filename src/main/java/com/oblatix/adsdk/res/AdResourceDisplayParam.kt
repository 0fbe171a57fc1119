/*
 * Bundles display options; only isMute is a var, so it can change after construction while the
 * other flags stay fixed.
 */
package com.oblatix.adsdk.res

data class AdResourceDisplayParam(
    val isRatio: Boolean = false,
    val isRepeat: Boolean = false,
    val needGlobalLayoutListener: Boolean = false,
    val playWhenReady: Boolean = true,
    var isMute: Boolean = true,
    val adResumePlay: Boolean = false,
    val touchPause: Boolean = false,
    val touchMute: Boolean = false
)
