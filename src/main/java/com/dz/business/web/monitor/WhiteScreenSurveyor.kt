/*
 * After waiting, checks whether the monitored page is blank by running a chain of view checks,
 * stores the outcome in the monitor's whiteScreenStatus, and reports the first failing reason
 * through the listener. A hidden page ends the run with WHITE_SCREEN_NONE. Each failing check sets
 * WHITE_SCREEN_FAIL and returns, so each run records at most one reason. When every view check
 * passes, the deeper check is left to WhiteScreenDetector.
 */
package com.dz.business.web.monitor

import android.view.View
import com.dz.business.base.data.AppSettings
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.delay

/**
 * @Description: 白屏检测器
 **/
internal class WhiteScreenSurveyor(
    private val delayTime: Long,
    private val monitor: WelfareBaseMonitor,
    private val scene: String
) {

    /**
     * Must be called from a coroutine because it suspends for delayTime before reading any view
     * state.
     */
    suspend fun run() {
        delay(delayTime)

        // The `!= true` comparison also treats a null listener as not visible.
        if (monitor.listener?.isVisible() != true) {
            LogUtil.ys(
                "WelfareBaseMonitor",
                "白屏监测：当前页面不可见，跳过检测"
            )
            monitor.whiteScreenStatus = WelfareMonitor.WHITE_SCREEN_NONE
            return
        }

        monitor.whiteScreenStatus = WelfareMonitor.WHITE_SCREEN_RUNNING
        if (monitor.contentView.visibility != View.VISIBLE || !monitor.contentView.isShown) {
            monitor.whiteScreenStatus = WelfareMonitor.WHITE_SCREEN_FAIL
            monitor.listener?.recordFailure(
                scene,
                "contentView invisible",
                monitor.webView?.webViewUrl
            )
            return
        }

        val childCount = monitor.contentView.childCount
        if (childCount == 0) {
            monitor.whiteScreenStatus = WelfareMonitor.WHITE_SCREEN_FAIL
            monitor.listener?.recordFailure(
                scene,
                "contentView no child",
                monitor.webView?.webViewUrl
            )
            return
        }

        // Counts the children that are not VISIBLE or not shown.
        var invisibleCount = 0
        for (i in 0 until childCount) {
            val childView = monitor.contentView.getChildAt(i)
            if (childView.visibility != View.VISIBLE || !childView.isShown) {
                invisibleCount++
            }
        }

        // Fails only when every child is hidden. With 3 children and 3 hidden this fails; with 2
        // hidden it passes.
        if (invisibleCount == childCount) {
            monitor.whiteScreenStatus = WelfareMonitor.WHITE_SCREEN_FAIL
            monitor.listener?.recordFailure(
                scene,
                "contentView all child invisible",
                monitor.webView?.webViewUrl
            )
            return
        }

        val webView = monitor.webView?.originWebView
        if (webView == null) {
            monitor.whiteScreenStatus = WelfareMonitor.WHITE_SCREEN_FAIL
            monitor.listener?.recordFailure(
                scene,
                "webview is null",
                monitor.webView?.webViewUrl
            )
            return
        }

        // A WebView with zero width or height counts as blank, even when it is shown.
        if (!webView.isShown || webView.width <= 0 || webView.height <= 0) {
            monitor.whiteScreenStatus = WelfareMonitor.WHITE_SCREEN_FAIL
            monitor.listener?.recordFailure(
                scene,
                "webView invisible or size is 0",
                monitor.webView?.webViewUrl
            )
            return
        }


        val callback = WhiteScreenDetector(monitor, webView, scene)
        // When the setting is on, the detector runs through the JavaScriptCheck given to
        // checkJavaScriptAvailability. Otherwise it runs immediately.
        if (AppSettings.instance.entryKey267()) {
            monitor.checkJavaScriptAvailability(JavaScriptCheck(monitor, scene, callback))
        } else {
            callback.invoke()
        }
    }
}
