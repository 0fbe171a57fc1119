package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

/** A welfare popup's button was clicked: the popup and the button's name. */
class WelfareStatsClickTE : ReadingTE() {
    fun popupName(value: Any?): WelfareStatsClickTE = put("PopupName", value)

    fun name(value: Any?): WelfareStatsClickTE = put("Name", value)
}
