package com.dz.business.track.events.sensor

import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.put

/** A login button was clicked: its name and the source the login was asked from. */
class LoginClickTE : TrackEvent() {
    fun buttonName(value: String?): LoginClickTE = put("ButtonName", value)

    fun sourceType(value: String?): LoginClickTE = put("SourceType", value)
}
