package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class ADActiveDestoryTE : AdTE() {
    fun withAdInteractionNone(value: Any?): ADActiveDestoryTE = put("AdInteractionNone", value)

    fun withAdHiddenTime(value: Any?): ADActiveDestoryTE = put("AdHiddenTime", value)

    fun withAdInteractionType(value: Any?): ADActiveDestoryTE = put("AdInteractionType", value)

    fun withAdIdPosition(value: Any?): ADActiveDestoryTE = put("AdIdPosition", value)
}
