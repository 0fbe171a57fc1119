package com.dz.business.track.base

import com.dz.business.track.tracker.Tracker
import org.json.JSONObject

/**
 * event 数据结构基类
 */
open class TrackEvent {
    val eventType = "TrackEvent"
    val params = HashMap<String, Any?>() // 事件对应的埋点属性
    var eventName: String? = null //事件名称
    val extras = HashMap<String, Any?>()// 附加参数，不参与 toJson

    /** The properties the withProperty setters write: the params under the name the ad events read. */
    val properties: HashMap<String, Any?> get() = params

    open fun toJson(): JSONObject {
        return JSONObject(params)
    }

    open fun track() {
        Tracker.trackToSensor(this)
    }

    /** The callers' other names for [track]. */
    fun report() = track()

    fun send() = track()
}
