/*
 * Suspending sequence that runs three activity setup steps five seconds apart, in order: draw ad,
 * view model attachment, then welfare anchor ad.
 */
package com.dz.business.detail.ui.page

import kotlinx.coroutines.delay

class DelayedInitSequenceA(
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
