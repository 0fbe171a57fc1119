package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class ThemeModeChangeEventTE : ReadingTE() {
    fun withEventName(value: Any?): ThemeModeChangeEventTE = put("EventName", value)
}
