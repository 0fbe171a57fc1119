package com.dz.business.web

import com.dz.business.BusinessModuleInit
import com.dz.business.base.BBaseMC
import com.dz.business.base.web.WebMR
import com.dz.business.home.vm.RecommendVM
import com.dz.business.web.jsh.WebJsInterface
import com.dz.business.web.ui.page.WebActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.json.JSONObject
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
 * Welfare / coin task centre: the welfare H5 page, opened through its route, reaches the API through the
 * bridge (ajaxRequest): it reports a finished action, claims the task's coins and sees the task as claimed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WebWelfareTaskJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun pageClaimsAFinishedTaskThroughTheBridge() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initUser()
        clearActivities()
        WebMR.get().webViewPage().setUrl("https://example.invalid/welfare.html").start()
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val engine = shadowOf(page.getWebView().webView)
        val bridge = engine.getJavascriptInterface("WebInterface") as WebJsInterface

        fun ask(code: String, body: String, callBack: String): JSONObject {
            bridge.ajaxRequest(JSONObject().put("apiCode", code).put("method", "post")
                .put("bodyStr", body).put("callBack", callBack).toString())
            idleUntil { engine.lastEvaluatedJavascript?.startsWith("$callBack(") == true }
            val js = engine.lastEvaluatedJavascript ?: ""
            assertTrue(js, js.startsWith("$callBack('"))
            return JSONObject(js.removePrefix("$callBack('").removeSuffix("')").replace("\\'", "'"))
        }

        assertEquals(0, ask("1302", "{\"action\":201}", "reportCb").getInt("code"))
        val claim = ask("1303", "{\"taskId\":2}", "claimCb")
        assertEquals(30, claim.getJSONObject("data").getInt("awardNum"))
        val tasks = ask("6144", "{}", "listCb").getJSONObject("data").getJSONArray("taskList")
        assertEquals(2, (0 until tasks.length()).map { tasks.getJSONObject(it) }.single { it.getInt("id") == 2 }.getInt("status"))

        // The page's watch-time report (1301): the day's total the server answers counts in the feed's watch time.
        ask("1301", "{\"bookReads\":{\"b1\":40}}", "readCb")
        assertTrue(RecommendVM().getAllPlayTime() >= 40f)
        BBaseMC.progressRatio = null
    }
}
