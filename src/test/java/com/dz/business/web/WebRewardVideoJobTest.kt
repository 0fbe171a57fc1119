package com.dz.business.web

import android.app.Activity
import android.os.Looper
import com.dz.business.BusinessModuleInit
import com.dz.business.splash.initAdSdk
import com.dz.business.web.jsh.JsBridge
import com.dz.business.web.ui.compoent.WebViewX5Comp
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.AdManagerJobsTest
import com.dz.testutil.idleUntil
import com.dz.testutil.restoreAdNetworks
import com.dz.testutil.serveOneStrategy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * H5 reward-video task: the welfare page asks for a reward video through the JS bridge; the ad
 * service plays it (here no ad fills) and the page hears how it ended through nativeCallback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WebRewardVideoJobTest {

    @Test
    fun pageAsksForRewardVideoAndHearsTheResult() {
        BusinessModuleInit.init(RuntimeEnvironment.getApplication())
        initAdSdk(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val comp = WebViewX5Comp(activity)
        val engine = shadowOf(comp.webView.getSystemWebView())
        val bridge = engine.getJavascriptInterface("WebInterface") as JsBridge

        bridge.callRewardVideo("{\"adId\":\"welfare_rv\",\"taskId\":\"t1\",\"timeout\":100}")
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            if (engine.lastEvaluatedJavascript?.contains("rewardVideo") == true) break
        }

        val js = engine.lastEvaluatedJavascript ?: ""
        assertTrue(js, js.startsWith("javascript:nativeCallback("))
        assertTrue(js, js.contains("\"action\":\"rewardVideo\""))
        assertTrue(js, js.contains("\"adId\":\"welfare_rv\""))
        assertTrue(js, js.contains("\"result\":0"))
        assertFalse(js, js.contains("unavailable"))
    }

    /** A video the network fills and the user watches to its end: the page hears it paid. */
    @Test
    fun aVideoWatchedToItsEndIsReportedPaid() {
        BusinessModuleInit.init(RuntimeEnvironment.getApplication())
        initAdSdk(RuntimeEnvironment.getApplication())
        AdManager.ensureSdkStarted("test")
        serveOneStrategy(AdManagerJobsTest.FilledApi())
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val comp = WebViewX5Comp(activity)
            val engine = shadowOf(comp.webView.getSystemWebView())
            (engine.getJavascriptInterface("WebInterface") as JsBridge).callRewardVideo("{\"adId\":\"welfare_rv_filled\",\"taskId\":\"t2\"}")
            idleUntil { engine.lastEvaluatedJavascript?.contains("rewardVideo") == true }
            shadowOf(Looper.getMainLooper()).idle()
            val js = engine.lastEvaluatedJavascript ?: ""
            assertTrue(js, js.contains("\"adId\":\"welfare_rv_filled\""))
            assertTrue(js, js.contains("\"result\":1"))
        } finally {
            restoreAdNetworks()
        }
    }
}
