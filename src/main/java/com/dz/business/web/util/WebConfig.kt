package com.dz.business.web.util

import android.content.Context
import com.dz.business.base.data.AppSettings
import com.dz.business.base.ui.component.WebViewComp
import com.dz.business.web.ui.compoent.WebViewX5Comp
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

    /** A welfare WebView on the X5 core; scene names the page it serves (its h5 page name). */
    fun createX5WebView(context: Context, scene: String): WebViewX5Comp =
        WebViewX5Comp(context).apply { putTempData("web_h5_page_name", scene) }

    /** A welfare WebView on the system core; scene names the page it serves. */
    fun createSystemWebView(context: Context, scene: String): WebViewComp =
        WebViewComp(context).apply { putTempData("web_h5_page_name", scene) }

    /** The preheat is tracked only while the welfare monitor is on (technology config). */
    fun shouldTrackPreheat(): Boolean = WebKv.welfareMonitorEnable
}
