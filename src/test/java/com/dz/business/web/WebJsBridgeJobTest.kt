package com.dz.business.web

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.UserInfoKV
import com.dz.business.base.data.bean.UserInfo
import com.dz.business.base.ui.component.WebViewComp
import com.dz.business.web.jsh.JsBridge
import com.dz.business.web.jsh.WebJsInterface
import com.dz.business.web.ui.compoent.WebViewX5Comp
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.clearActivities
import org.junit.Assert.assertEquals
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Web pages with the JS bridge: a call from the page reaches its native handler, which answers
 * through the page's callback function.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WebJsBridgeJobTest {

    @Test
    fun x5PageCallIsHandledAndAnswered() {
        val comp = WebViewX5Comp(RuntimeEnvironment.getApplication())
        val engine = shadowOf(comp.webView.getSystemWebView())
        val bridge = engine.getJavascriptInterface("WebInterface") as JsBridge

        bridge.h5PageName("{\"pageName\":\"welfare\"}")
        assertEquals("welfare", comp.getTempData("web_h5_page_name"))

        bridge.isInstallApp("{\"packageNames\":[\"com.example.absent\"]}")
        assertEquals(
            "javascript:isInstallAppCallBack('{\"com.example.absent\":false}')",
            engine.lastEvaluatedJavascript
        )
    }

    /**
     * The page's app data names the user by its id and the name the server gave, not by the sign-in token the requests send; its
     * font size is the text size the user chose, not the X5 core's version.
     */
    @Test
    fun appDataNamesTheUserAndTheChosenTextSize() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        val token = AppSettings.getNickname()
        val x5Version = AppSettings.fontSizeIndex
        val textSize = KvConfig.uiStyleMode
        val userId = AppSettings.uid
        UserInfoKV.save(UserInfo(nickName = "Reader"))
        AppSettings.setNickname("token-1")
        AppSettings.fontSizeIndex = 46011
        KvConfig.uiStyleMode = 2
        AppSettings.uid = "u42" // the user id, as init and login keep it
        try {
            val comp = WebViewX5Comp(RuntimeEnvironment.getApplication())
            val bridge = shadowOf(comp.webView.getSystemWebView()).getJavascriptInterface("WebInterface") as JsBridge
            val appData = JSONObject(bridge.getAppData("{}"))
            assertEquals("Reader", appData.getString("nickname"))
            assertEquals("u42", appData.getString("userId"))
            assertEquals(2, JSONObject(bridge.getAppFontSize("{}")).getInt("fontSize"))
        } finally {
            UserInfoKV.save(UserInfo())
            AppSettings.setNickname(token)
            AppSettings.fontSizeIndex = x5Version
            KvConfig.uiStyleMode = textSize
            AppSettings.uid = userId
        }
    }

    @Test
    fun systemWebViewGetsTheInterfacesTheStartRegisters() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        initWebView()
        try {
            val comp = WebViewComp(RuntimeEnvironment.getApplication())
            val bridge = shadowOf(comp.webView).getJavascriptInterface("WebInterface") as WebJsInterface

            bridge.h5PageName("{\"pageName\":\"mall\"}")
            assertEquals("mall", comp.getTempData("web_h5_page_name"))
        } finally {
            releaseWebView()
        }
    }

    /** The page's toast shows over the page in front; with no page in front it is dropped. */
    @Test
    fun pageToastShowsOverTheActivePage() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        LocalActivityMgr.register(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(android.app.Activity::class.java).setup()
        val bridge = shadowOf(WebViewX5Comp(controller.get()).webView.getSystemWebView()).getJavascriptInterface("WebInterface") as JsBridge
        bridge.showToast("{\"msg\":\"task done\"}")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("task done", ShadowToast.getTextOfLatestToast())

        controller.destroy()
        clearActivities()
        ShadowToast.reset()
        bridge.showToast("{\"msg\":\"too late\"}")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
