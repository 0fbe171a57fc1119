/*
 * Runs exactly the same steps as DelayedInitSequenceA, fifteen seconds in all, and because delay
 * is cancellable, cancelling the calling coroutine skips every step not yet reached.
 */
package com.dz.business.detail.ui.page

import kotlinx.coroutines.delay

/** Second delayed initialization sequence. */
class DelayedInitSequenceB(
    private val activity: NewPlayDetailActivity,
) {
    suspend operator fun invoke() {
        delay(5000L)
        activity.initDrawAd()
        delay(5000L)
        activity.attachToViewModel()
        delay(5000L)
        activity.initWelfareAnchorAd()
    }
}
