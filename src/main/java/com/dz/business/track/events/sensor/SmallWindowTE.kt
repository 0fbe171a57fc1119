package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class SmallWindowTE : ReadingTE() {
    fun setContent(value: Any?): SmallWindowTE = put("Content", value)

    fun setAction(value: Any?): SmallWindowTE = put("Action", value)
}
