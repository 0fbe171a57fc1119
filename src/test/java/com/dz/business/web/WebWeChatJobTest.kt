package com.dz.business.web

import com.dz.business.BusinessModuleInit
import com.dz.business.base.web.WebMR
import com.dz.business.web.jsh.WebJsInterface
import com.dz.business.web.ui.page.WebActivity
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A web page's WeChat share on a device without WeChat. The WeChat SDK's classes come without
 * stack map frames; instrumented, they get frames and load on this JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class, instrumentedPackages = ["com.tencent.mm.opensdk"])
class WebWeChatJobTest {
    @get:Rule
    val api = ApiServerRule()

    private lateinit var bridge: WebJsInterface

    @Before
    fun openPage() {
        val app = RuntimeEnvironment.getApplication()
        // On the main thread, before the page's restore init (1103, on a worker) asks for the app:
        // from a worker, the utils would build their lifecycle holder off the main thread and fail.
        com.blankj.utilcode.util.Utils.init(app)
        BusinessModuleInit.init(app)
        LocalActivityMgr.register(app)
        initUser()
        clearActivities()
        WebMR.get().webViewPage().setUrl("https://example.invalid/invite.html").start()
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        bridge = shadowOf(page.getWebView().webView).getJavascriptInterface("WebInterface") as WebJsInterface
    }

    /** The page's share goes to the app's WeChat share: the user hears WeChat is missing, the server gets the failed share. */
    @Test
    fun pageShareIsReportedAsFailed() {
        bridge.share("{\"shareVoList\":[{\"title\":\"Drama\",\"url\":\"https://example.invalid/s\",\"bookId\":\"b1\"}]}")
        idleUntil { api.count("1703") > 0 }
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        assertEquals(1, api.count("1703"))
    }
}
