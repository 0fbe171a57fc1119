/*
 * View extension functions for fading a view out and for sliding one in from the bottom or top
 * edge.
 */
package com.dz.business.base.utils

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

fun View.fadeOut(duration: Long = 200, action: () -> Unit) {
    animate()
        .alpha(0f)
        .setDuration(duration)
        .withEndAction {
            // The callback runs first, and alpha is then set back to 1, so a view that is hidden
            // or reused in the callback is not left transparent.
            action()
            // 恢复透明度
            this@fadeOut.alpha = 1f
        }
        .start()
}

fun View.slideInFromBottom(duration: Long) {
    // Cancelling both animation systems first means repeated calls restart the slide instead of
    // stacking.
    animate().cancel()
    clearAnimation()
    visibility = View.VISIBLE
    alpha = 0f
    // It starts one full height below its place; a view that has not been laid out has height 0
    // and only fades in.
    translationY = height.toFloat()
    animate()
        .alpha(1f)
        .translationY(0f)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .setDuration(duration)
        .start()
}

fun View.slideInFromTop(duration: Long) {
    animate().cancel()
    clearAnimation()
    visibility = View.VISIBLE
    alpha = 0f
    // Mirrors slideInFromBottom, but starts one height above so the view moves down into place.
    translationY = -height.toFloat()
    animate()
        .alpha(1f)
        .translationY(0f)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .setDuration(duration)
        .start()
}
