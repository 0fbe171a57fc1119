package com.dz.business.web

import android.os.Looper
import com.dz.business.web.ui.compoent.WebViewX5Comp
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
        val comp = WebViewX5Comp(RuntimeEnvironment.getApplication()) // the welfare page's web view component
        val view = comp.webView
        val engine = shadowOf(view.getSystemWebView())
        assertTrue(view.getSystemWebView().settings.javaScriptEnabled)

        val worker = Thread { comp.callWebViewJsMethod("pageShow", "a", "b") }
        worker.start()
        worker.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:pageShow('a','b')", engine.lastEvaluatedJavascript)
    }
}
