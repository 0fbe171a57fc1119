package com.dz.business.track.events.hive

import com.dz.business.track.base.put

class HivePVTE : HiveTE() {
    fun eventName(value: Any?): HivePVTE = put("EventName", value)

    fun pageId(value: Any?): HivePVTE = put("PageId", value)

    fun omap(value: Any?): HivePVTE = put("Omap", value)

    fun qmap(value: Any?): HivePVTE = put("Qmap", value)

    fun eventId(value: Any?): HivePVTE = put("EventId", value)

    fun eventType(value: Any?): HivePVTE = put("EventType", value)

    fun logTable(value: Any?): HivePVTE = put("LogTable", value)

    fun actionId(value: Any?): HivePVTE = put("ActionId", value)

    fun withEvent(value: Any?): HivePVTE = put("Event", value)

    fun withNode(value: Any?): HivePVTE = put("Node", value)

    fun withQmap(value: Any?): HivePVTE = put("Qmap", value)

    fun report() {
        track()
    }

    fun name(value: Any?): HivePVTE = put("Name", value)

    fun action(value: Any?): HivePVTE = put("Action", value)

    fun withEventName(value: Any?): HivePVTE = put("EventName", value)

    fun withOmap(value: Any?): HivePVTE = put("Omap", value)

    fun logName(value: Any?): HivePVTE = put("LogName", value)

    fun eventCode(value: Any?): HivePVTE = put("EventCode", value)

    fun event(value: Any?): HivePVTE = put("Event", value)

    fun positionId(value: Any?): HivePVTE = put("PositionId", value)

    fun logStore(value: Any?): HivePVTE = put("LogStore", value)

    fun pageNode(value: Any?): HivePVTE = put("PageNode", value)

    fun qmapNode(value: Any?): HivePVTE = put("QmapNode", value)
}
