package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class SubscribeTE : ReadingTE() {
    fun status(value: Any?): SubscribeTE = put("Status", value)

    fun subscribe_class(value: Any?): SubscribeTE = put("Subscribe_class", value)

    fun subscribe_enter(value: Any?): SubscribeTE = put("Subscribe_enter", value)
}
