package com.dz.business.track.monitor

import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.put

/** Ties a play event to the API and page whose timing it closes (the monitor's names, e.g. "首页推荐api"). */
object TrackMonitor {
    @JvmStatic
    fun <T : TrackEvent> withApiName(te: T, apiName: String): T = te.put("ApiName", apiName)

    @JvmStatic
    fun <T : TrackEvent> withPageName(te: T, pageName: String): T = te.put("PageName", pageName)
}
