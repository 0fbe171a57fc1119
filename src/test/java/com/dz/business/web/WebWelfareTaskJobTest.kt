package com.dz.business.web

import android.os.Looper
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.web.WebMR
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.business.web.jsh.WebJsInterface
import com.dz.business.web.ui.page.WebActivity
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.stub.apiserver.ApiServer
import org.json.JSONObject
import org.junit.After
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
 * Welfare / coin task centre: the welfare H5 page, opened through its route, reaches the API through the
 * bridge (ajaxRequest): it reports a finished action, claims the task's coins and sees the task as claimed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WebWelfareTaskJobTest {
    private val server = ApiServer(0).publish()

    @After
    fun stop() = server.stop()

    @Test
    fun pageClaimsAFinishedTaskThroughTheBridge() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app)
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!
        LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) }
        WebMR.get().webViewPage().setUrl("https://example.invalid/welfare.html").start()
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val engine = shadowOf(page.getWebView().webView)
        val bridge = engine.getJavascriptInterface("WebInterface") as WebJsInterface

        fun ask(code: String, body: String, callBack: String): JSONObject {
            bridge.ajaxRequest(JSONObject().put("apiCode", code).put("method", "post")
                .put("bodyStr", body).put("callBack", callBack).toString())
            val until = System.currentTimeMillis() + 10_000
            while (engine.lastEvaluatedJavascript?.startsWith("$callBack(") != true && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            val js = engine.lastEvaluatedJavascript ?: ""
            assertTrue(js, js.startsWith("$callBack('"))
            return JSONObject(js.removePrefix("$callBack('").removeSuffix("')").replace("\\'", "'"))
        }

        assertEquals(0, ask("1302", "{\"action\":201}", "reportCb").getInt("code"))
        val claim = ask("1303", "{\"taskId\":2}", "claimCb")
        assertEquals(30, claim.getJSONObject("data").getInt("awardNum"))
        val tasks = ask("6144", "{}", "listCb").getJSONObject("data").getJSONArray("taskList")
        assertEquals(2, (0 until tasks.length()).map { tasks.getJSONObject(it) }.single { it.getInt("id") == 2 }.getInt("status"))
    }
}
