package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class ADEpisodeShowTE : AdTE() {
    fun withAdCount(value: Any?): ADEpisodeShowTE = put("AdCount", value)
}
