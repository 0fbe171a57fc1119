package com.dz.business.main.ui

import com.dz.business.track.tracker.Tracker
import com.dz.foundation.base.utils.LogUtil
import org.json.JSONObject

internal object ScreenTrackHandler : (JSONObject) -> Unit {
    override fun invoke(data: JSONObject) {
        LogUtil.logDebug("appViewScreenTrack", "webview appViewScreenTrack 打点 data = $data")
        // The backslash keeps the dollar sign literal instead of starting a string template.
        Tracker.trackToSensor("\$AppViewScreen", data)
    }
}
