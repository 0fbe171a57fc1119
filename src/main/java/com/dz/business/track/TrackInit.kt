package com.dz.business.track

import android.content.Context
import com.dz.business.track.telemetry.NetTelemetryReporter
import com.dz.business.track.data.TrackAppInfo
import com.dz.business.track.service.RequestStatisticsService
import com.dz.business.track.utis.ElementClickUtils
import com.dz.foundation.base.service.IBaseService
import com.dz.foundation.base.service.ServiceRegistry

/**
 * The tracking module's start, the "initTrack" task of TheRouter's flow (run before its
 * initialization): app sessions and page leave, click reports, network diagnostics and the per-API request counts.
 */
fun initTrack(context: Context) {
    TrackAppInfo.registerLifecycleCallbacks()
    ElementClickUtils.init()
    NetTelemetryReporter.register()
    ServiceRegistry.register(IBaseService::class.java, RequestStatisticsService::class.java)
}
