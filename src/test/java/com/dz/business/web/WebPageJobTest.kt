package com.dz.business.web

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dz.business.BusinessModuleInit
import com.dz.business.base.web.WebMR
import com.dz.business.web.jsh.WebJsInterface
import com.dz.business.web.ui.page.WebActivity
import com.dz.foundation.base.module.AppModule
import com.dz.testutil.clearActivities
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A web page opened through its route (WebMR.webViewPage): it loads the route's page with the app's parameters, its title
 * bar shows the route's title (else the page's own), and its bridge opens a link and closes the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WebPageJobTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(url: String, title: String?): WebActivity {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app) // init runs once per JVM: route from this test's app
        clearActivities()
        WebMR.get().webViewPage().setUrl(url).setTitle(title).start()
        return Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun routeOpensThePageWithItsUrlAndTitle() {
        val page = open("https://example.invalid/rules.html?json=%7B%22a%22%3A1%7D", "Rules")
        shadowOf(Looper.getMainLooper()).idle()

        val loaded = Uri.parse(shadowOf(page.getWebView().webView).lastLoadedUrl)
        assertEquals("/rules.html", loaded.path)
        val json = JSONObject(loaded.getQueryParameter("json")!!)
        assertEquals(1, json.getInt("a"))
        assertEquals(RuntimeEnvironment.getApplication().packageName, json.getString("pname"))
        assertTrue(texts(page.mViewBinding.titleBar).toString(), "Rules" in texts(page.mViewBinding.titleBar))
    }

    /** A route without a title: the title bar shows the loaded page's own title. */
    @Test
    fun pageWithoutARouteTitleShowsItsOwnTitle() {
        val page = open("https://example.invalid/shop.html", null)
        val webView = page.getWebView().webView
        shadowOf(webView).webChromeClient!!.onReceivedTitle(webView, "Shop")
        assertTrue(texts(page.mViewBinding.titleBar).toString(), "Shop" in texts(page.mViewBinding.titleBar))
    }

    /** The page's bridge opens another page by its link, and closes its own page. */
    @Test
    fun pageOpensALinkAndClosesItself() {
        val app = RuntimeEnvironment.getApplication()
        val page = open("https://example.invalid/task.html", "Task")
        val bridge = shadowOf(page.getWebView().webView).getJavascriptInterface("WebInterface") as WebJsInterface
        shadowOf(app).clearNextStartedActivities() // the page's own start-up asks

        bridge.goNativePage("{\"deeplink\":\"dz://app/main?tab=welfare\"}")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("dz://app/main?tab=welfare", opened.dataString)

        bridge.closeCurPage("{}")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }
}
