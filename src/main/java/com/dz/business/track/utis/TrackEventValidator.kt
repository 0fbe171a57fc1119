/*
 * Holds a set of page-exit event names and entry points for checking track events and their JSON.
 */
package com.dz.business.track.utis

import org.json.JSONObject

/**
 * 埋点事件 JSON 校验器
 */
internal object TrackEventValidator {

    /** 页面退出事件 */
    private val PAGE_EXIT_EVENTS = setOf("PlayEnd", "app_leave", "page_leave")

    fun validateEvent(event: String, phase: String, message: String) {
    }

    fun validateTrackJson(trackJson: JSONObject) {
    }

}
