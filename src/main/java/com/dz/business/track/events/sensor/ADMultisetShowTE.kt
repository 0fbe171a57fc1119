package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class ADMultisetShowTE : AdTE() {
    fun withAdCount(value: Any?): ADMultisetShowTE = put("AdCount", value)
}
