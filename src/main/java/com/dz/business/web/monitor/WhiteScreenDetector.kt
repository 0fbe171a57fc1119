package com.dz.business.web.monitor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The last step of [WhiteScreenSurveyor]: draws the web view and checks its white-pixel ratio.
 * A white page fails (status 2, reported to the page host), any other passes (status 3); an
 * availability check that waited on the result runs then.
 */
internal class WhiteScreenDetector(
    private val monitor: WelfareBaseMonitor,
    private val webView: View,
    private val scene: String
) : () -> Unit {

    override fun invoke() {
        monitor.scope.launch(Dispatchers.Main) {
            val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
            webView.draw(Canvas(bitmap))
            val white = monitor.checkWhiteScreen(bitmap)
            monitor.whiteScreenStatus = if (white) WelfareMonitor.WHITE_SCREEN_FAIL else WelfareMonitor.WHITE_SCREEN_PASS
            if (white) {
                monitor.listener?.recordFailure(scene, "white screen", monitor.webView?.webViewUrl)
            }
            if (monitor.pageVisibleCheck) {
                monitor.pageVisibleCheck = false
                monitor.checkAvailability("whiteScreen")
            }
        }
    }
}
