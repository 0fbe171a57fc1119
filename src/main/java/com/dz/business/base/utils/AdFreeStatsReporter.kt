package com.dz.business.base.utils

import com.dz.business.track.events.DzTrackEvents

/** Reports the ad-free dialog's showing and closing under its task tag. */
object AdFreeStatsReporter {
    fun onDialogShow(tag: String) {
        DzTrackEvents.get().popupShow().popupName(tag).track()
    }

    fun onDialogDismiss(tag: String) {
        DzTrackEvents.get().popupClose().elementName(tag).track()
    }
}
