/*
 * Wraps one PlayMode in a no-argument callback that applies that mode to the detail activity when
 * invoked.
 */
package com.dz.business.detail.ui.page

import com.dz.business.detail.enums.PlayMode

class ApplyPlayModeAction(
    private val activity: NewPlayDetailActivity,
    private val mode: PlayMode,
) : () -> Unit {
    override fun invoke() {
        activity.applyPlayMode(mode)
    }
}
