package com.dz.business.main.ui

import com.dz.business.base.BBaseMC

internal class GuideAwareToggle(activity: MainActivity) : () -> Unit {
    private val activity = activity
    override fun invoke() {
        // Until the guide is shown, the player is hidden before the teen dialog opens.
        if (!BBaseMC.guideShown) {
            BBaseMC.playerVisible = false
            activity.showTeenDialog()
        } else {
            BBaseMC.playerVisible = true
        }
    }
}
