package com.dz.business.track.events.hive

import com.blankj.utilcode.util.GsonUtils
import com.dz.business.track.trace.OmapNode
import org.json.JSONObject

/**
 * Hive page-view event. Its name, code ("tag") and log type are fields of the event; the omap node's
 * fields become its params (sent as "omap") and the qmap node's fields its extras (sent as "qmap").
 */
class HivePVTE : HiveTE(), HiveNodeBinder<HivePVTE> {
    private var code: Int? = null
    private var topic: String? = null

    override fun getEventCode(): Int = code ?: super.getEventCode()

    override fun getTopic(): String = topic ?: super.getTopic()

    private fun named(value: Any?): HivePVTE = apply { eventName = value?.toString() }

    private fun coded(value: Any?): HivePVTE = apply { code = value?.toString()?.toIntOrNull() }

    private fun logged(value: Any?): HivePVTE = apply { topic = value?.toString() }

    /** An omap node's fields go in under their report keys (HiveNodeBinder); another node's as they are named. */
    private fun omapOf(value: Any?): HivePVTE = apply {
        if (value is OmapNode) HiveNodeBinder.Helper.fillFromNode(this, value) else params.putAll(fieldsOf(value))
    }

    private fun qmapOf(value: Any?): HivePVTE = apply { extras.putAll(fieldsOf(value)) }

    fun eventName(value: Any?): HivePVTE = named(value)

    fun eventType(value: Any?): HivePVTE = named(value)

    fun withEvent(value: Any?): HivePVTE = named(value)

    fun withEventName(value: Any?): HivePVTE = named(value)

    fun event(value: Any?): HivePVTE = named(value)

    fun action(value: Any?): HivePVTE = named(value)

    fun eventCode(value: Any?): HivePVTE = coded(value)

    fun eventId(value: Any?): HivePVTE = coded(value)

    fun actionId(value: Any?): HivePVTE = coded(value)

    fun pageId(value: Any?): HivePVTE = coded(value)

    fun positionId(value: Any?): HivePVTE = coded(value)

    fun logType(value: Any?): HivePVTE = logged(value)

    fun logTable(value: Any?): HivePVTE = logged(value)

    fun logStore(value: Any?): HivePVTE = logged(value)

    fun logName(value: Any?): HivePVTE = logged(value)

    fun omap(value: Any?): HivePVTE = omapOf(value)

    fun withOmap(value: Any?): HivePVTE = omapOf(value)

    fun pageNode(value: Any?): HivePVTE = omapOf(value)

    fun qmap(value: Any?): HivePVTE = qmapOf(value)

    fun withQmap(value: Any?): HivePVTE = qmapOf(value)

    fun qmapNode(value: Any?): HivePVTE = qmapOf(value)

}

/** The fields of a node (a map or a bean) as a map; null fields are left out. */
internal fun fieldsOf(node: Any?): Map<String, Any?> {
    if (node == null) return emptyMap()
    if (node is Map<*, *>) return node.entries.filter { it.value != null }.associate { it.key.toString() to it.value }
    val json = JSONObject(GsonUtils.toJson(node))
    return json.keys().asSequence().associateWith { json.opt(it) }
}
