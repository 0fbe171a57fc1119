package com.dz.business.web

import android.Manifest
import android.os.Looper
import com.dz.business.BusinessModuleInit
import com.dz.business.base.web.WebMR
import com.dz.business.web.jsh.WebJsInterface
import com.dz.business.web.ui.page.WebActivity
import com.dz.foundation.base.module.AppModule
import com.dz.testutil.clearActivities
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A web page asks for the contacts permission (requestContactsPermission): the page hears the result. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WebContactsPermissionJobTest {

    @Test
    fun pageHearsThePermissionResult() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app)
        clearActivities()
        WebMR.get().webViewPage().setUrl("https://example.invalid/invite.html").start()
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val engine = shadowOf(page.getWebView().webView)
        val bridge = engine.getJavascriptInterface("WebInterface") as WebJsInterface

        bridge.requestContactsPermission("{\"desc\":\"match friends\"}")
        shadowOf(Looper.getMainLooper()).idle()

        val js = engine.lastEvaluatedJavascript ?: ""
        assertTrue(js, js.contains("contactsPermissionCallback") && js.contains("granted"))
    }
}
