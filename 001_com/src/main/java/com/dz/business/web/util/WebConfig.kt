package com.dz.business.web.util

import com.dz.business.base.data.AppSettings
import com.dz.business.web.data.WebKv

/**
 * The welfare web page's switches, read from the settings the AB and technology configs write.
 */
object WebConfig {

    /** Reuse of the welfare WebView across pages (AB "isReuse", or its override). */
    fun isReuseEnabled(): Boolean = AppSettings.welfareReuse

    /** Welfare page preload switch (AB config). */
    fun isPreloadEnabled(): Boolean = AppSettings.welfarePreloadSwitch

    /** Native views over the welfare page: no switch of their own; AppSettings.dataKey057 gates them. */
    fun isNativeViewEnabled(): Boolean = true

    /** The preheat is tracked only while the welfare monitor is on (technology config). */
    fun shouldTrackPreheat(): Boolean = WebKv.welfareMonitorEnable
}
