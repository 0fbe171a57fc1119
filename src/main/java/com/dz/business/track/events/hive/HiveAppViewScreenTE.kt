package com.dz.business.track.events.hive

import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.track.base.put
import com.dz.business.track.trace.OmapNode
import org.json.JSONObject

/**
 * Hive 页面访问事件
 */
class HiveAppViewScreenTE : HiveTE(), HiveNodeBinder<HiveAppViewScreenTE> {
    /**
     * Sent as the "H265" field at the top level of the payload, not inside omap.
     */
    @JvmField
    var h265: String? = null

    /**
     * This code is sent as the "tag" field by buildBaseParams.
     */
    override fun getEventCode(): Int = 703

    /** What was seen or done, e.g. "AppViewScreen" or "AppClick". */
    fun setEventType(value: String): HiveAppViewScreenTE = put("eventType", value)

    override fun getTopic(): String = "hmjc_nonrealtime_log"

    /** The page's omap node: its fields become the event's omap, under their report keys. */
    fun omapNode(node: OmapNode?): HiveAppViewScreenTE = apply { HiveNodeBinder.Helper.fillFromNode(this, node) }

    override fun toJson(): JSONObject {
        val mapData = buildBaseParams()
        mapData["H265"] = h265
        val params = params
        params["install_time"] = CommInfoUtil.formatTime(CommInfoUtil.getInstallTime())
        // Unlike HiveTE.toJson, this does not add an "event" key.
        return JSONObject(mapData)
    }

    /**
     * 设置 H265 参数
     */
    fun setH265(h265: String?): HiveAppViewScreenTE {
        this.h265 = h265
        return this
    }

    companion object
}
