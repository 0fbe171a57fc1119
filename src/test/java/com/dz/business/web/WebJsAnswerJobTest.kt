package com.dz.business.web

import android.os.Looper
import com.dz.business.web.ui.compoent.DzX5WebView
import com.dz.business.web.util.X5WebViewJsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The JS bridge's answer: a call into the page reaches the welfare web view's script engine. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WebJsAnswerJobTest {

    @Test
    fun answerFromAWorkerThreadReachesThePage() {
        val view = DzX5WebView(RuntimeEnvironment.getApplication())
        val engine = shadowOf(view.getSystemWebView())
        assertTrue(view.getSystemWebView().settings.javaScriptEnabled)

        val worker = Thread { X5WebViewJsUtils.callWebViewJsMethod(view, "pageShow", "a", "b") }
        worker.start()
        worker.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:pageShow('a','b')", engine.lastEvaluatedJavascript)
    }
}
