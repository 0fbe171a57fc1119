/*
 * Derives durations from a MonitorEvent's named time tags and either writes them to the debug log
 * or sends them as a page-open-duration track event. Both extension functions look up tag pairs
 * through elapsedBetween, skip any metric whose start or end tag is missing, and return the same
 * event so calls can be chained.
 */
package com.dz.business.track.monitor

import com.dz.business.track.base.addParam
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.monitor.MonitorEvent

/**
 * 计算两个时间节点之间的耗时。
 */
fun elapsedBetween(timeTags: Map<String, Long>, start: String, end: String): Long? {
    // A missing start or end tag yields null rather than zero, so callers can leave the field out.
    // No ordering check is made, so an end tag earlier than its start gives a negative value, e.g.
    // start 500 and end 200 give -300.
    val s = timeTags[start] ?: return null
    val e = timeTags[end] ?: return null
    return e - s
}

fun MonitorEvent.logTimeReport(): MonitorEvent {
    val sb = StringBuilder()

    // HomePageCreate = rcmd_resume - attach
    elapsedBetween(timeTags, "app_attach", "rcmd_resume")?.let {
        sb.appendLine("HomePageCreate:$it")
    }

    // AdEndUntilContentDisplay = rcmd_info - splash_jump
    elapsedBetween(timeTags, "splash_jump", "rcmd_info")?.let {
        sb.appendLine("AdEndUntilContentDisplay:$it")
    }

    // FirstFrameDisplay = main_first_frame - attach
    elapsedBetween(timeTags, "app_attach", "main_first_frame")?.let {
        sb.appendLine("FirstFrameDisplay:$it")
    }
    // PageContentDisplay = rcmd_info - attach
    elapsedBetween(timeTags, "app_attach", "rcmd_info")?.let {
        sb.appendLine("PageContentDisplay:$it")
    }

    // VideoStartPlay = first_video_frame - attach
    elapsedBetween(timeTags, "app_attach", "first_video_frame")?.let {
        // The last entry uses append without a newline, so the report has no trailing line break.
        // When no tag pair is present, an empty report is still logged.
        sb.append("VideoStartPlay:$it")
    }

    val report = sb.toString()
    LogUtil.logD("TimeMonitor", report)
    return this
}

/**
 * 构建并上报页面耗时事件。
 * 携带pageName，以及有值时的Duration、network、render、preparePlay耗时字段。
 */
fun MonitorEvent.reportPageTiming(
    extra: String? = null
): MonitorEvent {
    if(isReport){
        // 已上报过则不再重复上报
        return this
    }
    val event = DzTrackEvents.get().pageOpenDuration()
        .addParam("pageName", pageName)
        .apply {
            elapsedBetween(timeTags, "stage_start", "stage_end")?.let {
                addParam("Duration", it)
            }
            elapsedBetween(timeTags, "network_start", "network_end")?.let {
                addParam("network", it)
            }
            elapsedBetween(timeTags, "render_start", "render_end")?.let {
                addParam("render", it)
            }
            elapsedBetween(timeTags, "video_prepare_start", "video_prepare_end")?.let {
                addParam("preparePlay", it)
            }
            // The message param is added only when extra is non-null; an empty string is still
            // sent.
            if (extra != null) {
                addParam("message", extra)
            }
        }
    event.track()
    return this
}
