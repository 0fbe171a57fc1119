package com.dz.business.track.events.sensor

import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.put

/**
 * Base of the reading, operation and ad events; subclasses override the setters to keep their own
 * type in the chain.
 */
open class ReadingTE : TrackEvent() {
    open fun setOperationName(value: String?): ReadingTE = put("OperationName", value)
}
