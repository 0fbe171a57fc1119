package com.dz.business.web

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import com.dz.business.BusinessModuleInit
import com.dz.business.base.web.WebMR
import com.dz.business.web.jsh.WebJsInterface
import com.dz.business.web.ui.page.WebActivity
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Point wall: a wake-up task clicked on the page opens the other app by its deep link; back after the
 * task's stay time, the page hears that the task is done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WebPointWallJobTest {
    @get:Rule val server = ApiServerRule() // the click report goes to the app's own host

    @Test
    fun wakeTaskOpensTheAppAndIsDoneAfterTheStay() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.partner" })
        clearActivities()
        WebMR.get().webViewPage().setUrl("https://example.invalid/pointwall.html").start()
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val engine = shadowOf(page.getWebView().webView)
        val bridge = engine.getJavascriptInterface("WebInterface") as WebJsInterface

        bridge.pointWallClick(
            "{\"taskInfo\":{\"taskAward\":100},\"appInfo\":{\"serialNumber\":\"s1\",\"type\":4,\"staySeconds\":1," +
                "\"packageName\":\"com.example.partner\",\"deepInfo\":{\"deeplink\":\"partner://task\"}}}"
        )
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("partner://task", opened.dataString)

        AppLifecycleMonitor.onBackground(page)
        Thread.sleep(1_100)
        AppLifecycleMonitor.onResumed(page)
        shadowOf(Looper.getMainLooper()).idle()

        val js = engine.lastEvaluatedJavascript ?: ""
        assertTrue(js, js.startsWith("nativeCallback('{\"action\":\"pointWallStatus\""))
        assertTrue(js, js.contains("\"status\":2"))
    }
}
