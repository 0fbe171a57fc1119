package com.dz.business.track.events.hive

import com.dz.business.track.base.put
import com.dz.business.track.trace.OmapNode

class HiveClickTE : HiveTE(), HiveNodeBinder<HiveClickTE> {
    fun eventName(value: Any?): HiveClickTE = put("EventName", value)

    /** An omap node's fields go into the omap under their report keys (HiveNodeBinder). */
    fun omap(value: Any?): HiveClickTE =
        if (value is OmapNode) apply { HiveNodeBinder.Helper.fillFromNode(this, value) } else put("Omap", value)

    fun qmap(value: Any?): HiveClickTE = put("Qmap", value)

    fun eventType(value: Any?): HiveClickTE = put("EventType", value)
}
