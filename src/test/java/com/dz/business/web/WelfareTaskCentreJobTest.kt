package com.dz.business.web

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dz.business.BusinessModuleInit
import com.dz.business.bcommon.appWidget.AppWidgetHot
import com.dz.business.bcommon.appWidget.AppWidgetIncome
import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.intent.LoginBaseIntent
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.personal.vm.LoginBaseVM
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
 * parameters (its bridge's API calls: WebWelfareTaskJobTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WelfareTaskCentreJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun welfarePageLoadsItsWebContent() {
        val app = RuntimeEnvironment.getApplication()
        val (controller, page) = openWelfarePage()

        val comp = page.webViewComp!!
        assertTrue(comp.isShown)
        val engine = shadowOf(comp.webView)
        val url = android.net.Uri.parse(engine.lastLoadedUrl)
        assertEquals("/welfare/index.html", url.path)
        assertEquals(app.packageName, JSONObject(url.getQueryParameter("json")!!).getString("pname"))
        controller.destroy() // the page's event observers go with it (later tests host their own)
    }

    @Test
    fun welfarePageHearsAPinnedWidget() {
        val app = RuntimeEnvironment.getApplication()
        val (controller, page) = openWelfarePage()
        val engine = shadowOf(page.webViewComp!!.webView)
        val pinned = Intent("hema.appwidget.action.PIN_APP_WIDGET_SUCCESS")

        // The income widget, once on the desk, tells the H5 page its own result; the hot-drama widget the plain one.
        AppWidgetIncome().onReceive(app, pinned)
        idleUntil { engine.lastEvaluatedJavascript?.contains("onAppWidgetCreateResult") == true }
        assertTrue("${engine.lastEvaluatedJavascript}", engine.lastEvaluatedJavascript!!.contains("onAppWidgetCreateResult('success_NetIncomeWidget')"))
        AppWidgetHot().onReceive(app, pinned)
        idleUntil { engine.lastEvaluatedJavascript!!.contains("('success')") }
        assertTrue("${engine.lastEvaluatedJavascript}", engine.lastEvaluatedJavascript!!.contains("onAppWidgetCreateResult('success')"))
        controller.destroy()
    }

    @Test
    fun welfarePageReloadsSignedInAfterALogin() {
        val (controller, page) = openWelfarePage()
        val engine = shadowOf(page.webViewComp!!.webView)
        fun isLogin() = JSONObject(android.net.Uri.parse(engine.lastLoadedUrl).getQueryParameter("json")!!).getInt("isLogin")
        assertEquals(0, isLogin())
        try {
            // A phone-code sign-in as the login pages send it (apiserver-data.json: a member's number).
            LoginBaseVM<LoginBaseIntent>().login(PersonalNetwork.get().login().setPhoneCodeLogin("13800000002", "1234"), 6)
            idleUntil { isLogin() == 1 }
            assertEquals(1, isLogin())
        } finally {
            AppSettings.setNickname("")
            controller.destroy()
        }
    }

    /** The page's bottom guide bar (its componentShowManage call) reaches the welfare page, which shows its title. */
    @Test
    fun welfarePageShowsTheBottomGuideThePageAsksFor() {
        val (controller, page) = openWelfarePage()
        val bridge = shadowOf(page.webViewComp!!.webView).getJavascriptInterface("WebInterface") as WebJsInterface
        bridge.componentShowManage("{\"title\":\"Watch 3 dramas\",\"visibility\":1}")
        idleUntil { page.mViewBinding.tvTitle.text.toString() == "Watch 3 dramas" }
        assertEquals("Watch 3 dramas", page.mViewBinding.tvTitle.text.toString())
        controller.destroy()
    }

    private fun openWelfarePage(): Pair<org.robolectric.android.controller.ActivityController<FragmentActivity>, WelfareFragment> {
        BusinessModuleInit.init(RuntimeEnvironment.getApplication())
        initUser()
        val page = WelfareFragment().apply { arguments = Bundle().apply { putString("url", "https://example.invalid/welfare/index.html") } }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return controller to page
    }
}
