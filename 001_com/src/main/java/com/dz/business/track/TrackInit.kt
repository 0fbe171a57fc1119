package com.dz.business.track

import android.content.Context
import com.dz.business.track.telemetry.NetTelemetryReporter
import com.dz.business.track.data.TrackAppInfo
import com.dz.business.track.utis.ElementClickUtils

/**
 * The tracking module's start, the "initTrack" task of TheRouter's flow (run before its
 * initialization): app sessions and page leave, click reports and network diagnostics.
 */
fun initTrack(context: Context) {
    TrackAppInfo.registerLifecycleCallbacks()
    ElementClickUtils.init()
    NetTelemetryReporter.register()
}
