package com.dz.business.track.events.sensor

import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.put
import kotlin.reflect.KProperty

/**
 * The request statistics since the last report: stage times (each property is the event
 * property of its own name) and the successes and failures of the main interface codes.
 */
class AppNetworkTE : ReadingTE() {

    /** A property kept in the event's params under its own name. */
    private class Param {
        operator fun getValue(event: TrackEvent, property: KProperty<*>): Long? = event.params[property.name] as Long?

        operator fun setValue(event: TrackEvent, property: KProperty<*>, value: Long?) {
            event.params[property.name] = value
        }
    }

    var init_cost_ms by Param()
    var login_cost_ms by Param()
    var hot_start_ms by Param()
    var page_load_ms by Param()
    var init_ms by Param()
    var video_load_ms by Param()
    var buffer_ms by Param()
    var network_ms by Param()
    var first_frame_ms by Param()
    var cost_ms by Param()

    private fun successes(code: String, count: Int) = put("api_successes_$code", count)

    private fun failures(code: String, count: Int) = put("api_failures_$code", count)

    fun setApiSuccesses1103(count: Int) = successes("1103", count)
    fun setApiFailures1103(count: Int) = failures("1103", count)
    fun setApiSuccesses1150(count: Int) = successes("1150", count)
    fun setApiFailures1150(count: Int) = failures("1150", count)
    fun setApiSuccesses1113(count: Int) = successes("1113", count)
    fun setApiFailures1113(count: Int) = failures("1113", count)
    fun setApiSuccesses1131(count: Int) = successes("1131", count)
    fun setApiFailures1131(count: Int) = failures("1131", count)
    fun setApiSuccesses1301(count: Int) = successes("1301", count)
    fun setApiFailures1301(count: Int) = failures("1301", count)
    fun setApiSuccesses1303(count: Int) = successes("1303", count)
    fun setApiFailures1303(count: Int) = failures("1303", count)
    fun setApiSuccesses1125(count: Int) = successes("1125", count)
    fun setApiFailures1125(count: Int) = failures("1125", count)
    fun setApiSuccesses2001(count: Int) = successes("2001", count)
    fun setApiFailures2001(count: Int) = failures("2001", count)

}
