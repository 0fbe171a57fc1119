/*
 * Reports how long the user stayed in the app or on a page. Both public methods format the
 * millisecond duration with TimeFormatUtil and put it, with the leave timestamp as a string, into
 * an OmapNode, then hand off to reportStayEvent. That method first logs a validation message, then
 * sends a Hive PV event with code 701, log type "hmjc_nonrealtime_log" and a qmap whose eventType
 * is the event name.
 */
package com.dz.business.track.utis

import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.foundation.base.utils.TimeFormatUtil

object PageStayTracker {
    private const val EVENT_APP_LEAVE = "app_leave"
    private const val EVENT_PAGE_LEAVE = "page_leave"

    fun trackAppLeave(stayTimeMs: Long, trigger: String, leaveTimeStamp: Long) {
        val stayTime = TimeFormatUtil.formatDuration(stayTimeMs)
        val omap = OmapNode().apply {
            stay_time = stayTime
            leave_timestamp = leaveTimeStamp.toString()
        }
        reportStayEvent(
            eventName = EVENT_APP_LEAVE,
            sceneName = trigger,
            stayTimeMs = stayTimeMs,
            leaveTimeStamp = leaveTimeStamp,
            omap = omap
        )
    }

    fun trackPageLeave(stayTimeMs: Long, trigger: String, leaveTimeStamp: Long) {
        val stayTime = TimeFormatUtil.formatDuration(stayTimeMs)
        val omap = OmapNode().apply {
            // Every page_leave event carries these fixed origin and channel values, whichever page
            // triggers it.
            origin = "sy"
            originName = "首页"
            channelId = "dsp"
            channelName = "短视频"
            this.stay_time = stayTime
            leave_timestamp = leaveTimeStamp.toString()
        }
        reportStayEvent(
            eventName = EVENT_PAGE_LEAVE,
            sceneName = trigger,
            stayTimeMs = stayTimeMs,
            leaveTimeStamp = leaveTimeStamp,
            omap = omap
        )
    }

    private fun reportStayEvent(
        eventName: String,
        sceneName: String,
        stayTimeMs: Long,
        leaveTimeStamp: Long,
        omap: OmapNode
    ) {
        // Runs before the event is built; a null stay_time shows as an empty string in the
        // message.
        TrackEventValidator.validateEvent(
            event = eventName,
            phase = "上报前",
            message = "触发来源=$sceneName 停留毫秒=$stayTimeMs stay_time=${omap.stay_time ?: ""} 离开时间戳=$leaveTimeStamp"
        )
        DzTrackEvents.adClose()
            .hivePv()
            .eventName(eventName)
            .eventCode(701)
            .logType("hmjc_nonrealtime_log")
            .omap(omap)
            .qmap(QmapNode().apply {
                // eventType repeats the event name, so "app_leave" or "page_leave" appears in both
                // the event name and the qmap.
                eventType = eventName
            })
            .track()
    }
}
