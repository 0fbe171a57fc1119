package com.dz.business.track.events.hive

import com.dz.business.track.base.put
import com.dz.business.track.trace.OmapNode

/** Hive click event: named (sent as "event") and given its omap and qmap nodes as the page-view event is. */
class HiveClickTE : HiveTE(), HiveNodeBinder<HiveClickTE> {
    fun eventName(value: Any?): HiveClickTE = apply { eventName = value?.toString() }

    /** An omap node's fields go into the omap under their report keys (HiveNodeBinder). */
    fun omap(value: Any?): HiveClickTE =
        if (value is OmapNode) apply { HiveNodeBinder.Helper.fillFromNode(this, value) } else put("Omap", value)

    fun qmap(value: Any?): HiveClickTE = apply { extras.putAll(fieldsOf(value)) }

    fun eventType(value: Any?): HiveClickTE = eventName(value)
}
