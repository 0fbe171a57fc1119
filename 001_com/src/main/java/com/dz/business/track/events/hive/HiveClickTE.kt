package com.dz.business.track.events.hive

import com.dz.business.track.base.put

class HiveClickTE : HiveTE() {
    fun eventName(value: Any?): HiveClickTE = put("EventName", value)

    fun omap(value: Any?): HiveClickTE = put("Omap", value)

    fun qmap(value: Any?): HiveClickTE = put("Qmap", value)

    fun eventType(value: Any?): HiveClickTE = put("EventType", value)
}
