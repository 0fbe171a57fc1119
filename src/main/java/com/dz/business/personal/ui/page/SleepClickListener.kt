package com.dz.business.personal.ui.page

import android.view.View

/**
 * When run from a main-thread click, the UI stays frozen for the whole sleep.
 */
internal object SleepClickListener : (View) -> Unit {
    override fun invoke(it: View) {
        // Blocks the calling thread for 50 seconds.
        Thread.sleep(50000L)
    }
}
