package com.dz.business.personal.util

import android.app.Activity

/**
 * The banner of the personal centre, paused while the page is hidden or edited. No banner loader
 * is in the tree, so it only keeps the state the page gives it.
 */
class BannerAdUtil(private var activity: Activity?) {
    var isResumed = false
        private set

    fun resume() {
        if (activity != null) isResumed = true
    }

    fun pause() {
        isResumed = false
    }

    fun destroy() {
        isResumed = false
        activity = null
    }
}
