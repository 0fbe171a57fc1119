package com.dz.business.web.monitor

/**
 * The answer of [WelfareBaseMonitor.checkJavaScriptAvailability] in a white-screen check: a page
 * whose script answers goes on to the pixel check, one that does not fails (status 2).
 */
internal class JavaScriptCheck(
    private val monitor: WelfareBaseMonitor,
    private val scene: String,
    private val next: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(available: Boolean) {
        if (available) {
            next()
            return
        }
        monitor.whiteScreenStatus = WelfareMonitor.WHITE_SCREEN_FAIL
        monitor.listener?.recordFailure(scene, "javascript unavailable", monitor.webView?.webViewUrl)
    }
}
