package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

/** A click on a page element: where it sits and what it says. */
class ElementClickTE : ReadingTE() {
    fun setPositionName(value: Any?): ElementClickTE = put("PositionName", value)

    fun setContent(value: Any?): ElementClickTE = put("Content", value)
}
