package com.dz.business.web

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dz.business.BusinessModuleInit
import com.dz.business.web.jsh.WebJsInterface
import com.dz.business.web.ui.page.WelfareFragment
import com.dz.testutil.ApiServerRule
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
 * The welfare (coin task centre) page: shown in its tab host, it loads the welfare H5 with the app's
 * parameters, and the page's task list comes from the API stand-in through the bridge.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WelfareTaskCentreJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun welfarePageLoadsItsWebContent() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initUser()

        val page = WelfareFragment().apply { arguments = Bundle().apply { putString("url", "https://example.invalid/welfare/index.html") } }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = controller.get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val comp = page.webViewComp!!
        assertTrue(comp.isShown)
        val engine = shadowOf(comp.webView)
        val url = android.net.Uri.parse(engine.lastLoadedUrl)
        assertEquals("/welfare/index.html", url.path)
        assertEquals(app.packageName, JSONObject(url.getQueryParameter("json")!!).getString("pname"))

        val bridge = engine.getJavascriptInterface("WebInterface") as WebJsInterface
        bridge.ajaxRequest(JSONObject().put("apiCode", "6144").put("method", "post")
            .put("bodyStr", "{}").put("callBack", "listCb").toString())
        idleUntil { engine.lastEvaluatedJavascript?.startsWith("listCb(") == true }
        val js = engine.lastEvaluatedJavascript ?: ""
        assertTrue(js, js.startsWith("listCb('"))
        val answer = JSONObject(js.removePrefix("listCb('").removeSuffix("')").replace("\\'", "'"))
        assertTrue(answer.getJSONObject("data").getJSONArray("taskList").length() > 0)
        controller.destroy() // the page's event observers go with it (later tests host their own)
    }
}
