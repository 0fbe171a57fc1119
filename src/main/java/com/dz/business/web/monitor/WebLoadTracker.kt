/*
 * Holds process-wide tables for timing web page loads: stage keys mapped to display labels in T1
 * to T5 order, mutable per-page maps of stage pairs and timing arrays, and one shared formatter
 * that prints time of day to the millisecond.
 */
package com.dz.business.web.monitor

import java.text.SimpleDateFormat
import java.util.Locale

object WebLoadTracker {

    /**
     * Two stages share the T2 label and two share T4, so a label does not identify a stage on its
     * own; use the key.
     */
    val STAGE_LABELS = mapOf(
        "pageCreate" to "T1 WebView已创建",
        "loadStart" to "T2 loadUrl已分发",
        "webviewLoadStart" to "T2 onPageStarted",
        "webviewLoadFinished" to "T3 onPageFinished",
        "1301Start" to "T4 1301请求开始",
        "1301End" to "T4 1301请求结束",
        "loadFinished" to "T5 H5渲染完成",
    )

    val stagePairs = mutableMapOf<String, Pair<String, String>>()

    val stageTimes = mutableMapOf<String, LongArray>()

    val TIME_FORMAT = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())

    fun startPage(page: String) {
    }

    fun recordStage(page: String, stageKey: String) {
    }

    fun reportLoad(page: String, loadMode: String, engine: String) {
    }
}
