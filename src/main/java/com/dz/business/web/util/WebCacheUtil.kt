package com.dz.business.web.util

import android.app.Activity

/** The welfare WebView kept for reuse is dropped with the page that made it, so no closed page is held. */
object WebCacheUtil {
    fun onActivityDestroyed(activity: Activity) {
        if (WelfareWebManager.keptFor(activity)) WelfareWebManager.clearCache()
    }
}
