/*
 * Waits five seconds, then has the activity load its pause ad view.
 */
package com.dz.business.detail.ui.page

import kotlinx.coroutines.delay

class PauseAdLoader(
    private val activity: NewPlayDetailActivity,
) {
    suspend operator fun invoke() {
        delay(5000L)
        activity.loadPauseAdView()
    }
}
