package com.oblatix.ads

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.oblatix.ads.core.CoreConstant
import com.oblatix.ads.core.StarsCoreSdk
import com.oblatix.ads.core.api.InitCallback
import com.oblatix.ads.core.api.PrivacyConfig
import com.oblatix.ads.core.bean.BuriedDataBuilder
import com.oblatix.ads.core.bean.StarsAdError
import com.oblatix.ads.core.db.impl.DataHelperFactory
import com.oblatix.ads.core.bean.SDKInfo
import com.oblatix.ads.core.bean.StarsAdsConfig
import com.oblatix.ads.core.statistics.StatisticsImpl
import com.oblatix.ads.model.AdResponse
import com.oblatix.ads.open.api.StarsAdsSDK
import com.oblatix.ads.open.widget.FeedbackDialog
import com.oblatix.ads.stu.database.AdDataHelper
import com.oblatix.ads.stu.upload.TrackUploader
import com.oblatix.standin.OblatixAdServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.RunnableScheduledFuture

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StarsStatisticsTest {
    private lateinit var server: OblatixAdServer

    @Before
    fun setUp() {
        server = OblatixAdServer(false)
        CoreConstant.LOG_BASE_URL = server.baseUrl
        // Robolectric closes every database after a test; the SDK's helper is a process singleton,
        // so it is reopened for each test.
        AdDataHelper.Holder.INSTANCE.helper = null
        val config = StarsAdsConfig.Builder().appId(1).appSecret("secret")
            .privacyConfig(PrivacyConfig.Builder().build()).build()
        StarsCoreSdk.getInstance().init(RuntimeEnvironment.getApplication(), SDKInfo("1.3.504", 130504), config)
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(what: String, done: () -> Boolean) {
        // Robolectric runs a fake clock here (Thread.sleep moves it); TimeUnit sleeps for real.
        var tries = 0
        while (!done() && tries++ < 500) java.util.concurrent.TimeUnit.MILLISECONDS.sleep(20)
        assertTrue(what, done())
    }

    /** The events the statistics server got one by one (the instant ones), in the order they came. */
    private fun sentEvents(): List<JSONObject> {
        val paths = server.requests()
        val bodies = server.bodies()
        return paths.indices.filter { paths[it] == "/track" && bodies[it].startsWith("{") }.map { JSONObject(bodies[it]) }
    }

    @Test
    fun initEventsAreSentToTheStatisticsServer() {
        // The SDK's start sends its init events at once.
        CoreConstant.API_BASE_URL = server.baseUrl
        val config = StarsAdsConfig.Builder().appId(1).appSecret("secret").privacyConfig(PrivacyConfig.Builder().build()).build()
        StarsAdsSDK.init(RuntimeEnvironment.getApplication(), config, object : InitCallback {
            override fun onSuccess() {}
            override fun onFail(error: StarsAdError) = throw AssertionError(error.msg)
        })
        waitFor("start events sent") {
            shadowOf(Looper.getMainLooper()).idle()
            sentEvents().map { it.getString("e") }.containsAll(listOf("init", "init_success"))
        }
        assertEquals("1.3.504", sentEvents().first { it.getString("e") == "init_success" }.getString("v"))

        StatisticsImpl.getInstance().sendBuriedData("init_fail", BuriedDataBuilder().setInitFail("a0", 350, "10002", "network"))
        waitFor("event sent") { sentEvents().any { it.getString("e") == "init_fail" } }
        val event = sentEvents().first { it.getString("e") == "init_fail" }
        assertEquals(350, event.getInt("tc"))
        assertEquals("10002", event.getJSONObject("msg").getString("code"))
    }

    @Test
    fun cachedEventsGoInABatchOnTheUploadTimer() {
        // The upload timer is a 10 s task on the SDK's scheduled executor: its pending task is run now rather than
        // waited for. One left pending by an earlier start runs first, so this test's events start their own.
        val uploader = TrackUploader.SingletonHolder.instance
        fun tick() = (uploader.uploadFuture as RunnableScheduledFuture<*>).run()
        tick()
        StatisticsImpl.getInstance().sendBuriedData("sdk_click", BuriedDataBuilder().setSdkClick(3, "req-1", "a0", 2))
        StatisticsImpl.getInstance().sendBuriedData("sdk_show", BuriedDataBuilder().setSdkShow(3, "req-1", "a0"))
        assertTrue(server.requests().none { it == "/track" })
        assertFalse("upload timer started", uploader.uploadFuture.isDone)
        tick()
        waitFor("batch sent") { server.bodies().any { it.startsWith("[") && "sdk_show" in it } }
        val batch = JSONArray(server.bodies().first { it.startsWith("[") && "sdk_show" in it })
        val events = (0 until batch.length()).map { batch.getJSONObject(it) }
        assertEquals(listOf("sdk_click", "sdk_show"), events.map { it.getString("e") }.sorted())
        val click = events.single { it.getString("e") == "sdk_click" }
        assertEquals("3", click.getString("slot"))
        assertEquals(2, click.getInt("sld"))
        // Sent rows leave the cache.
        assertTrue(DataHelperFactory.getInstance().selectAllTrack().isEmpty())
    }

    @Test
    fun feedbackOnAnAdReachesTheServerOnce() {
        val ad = AdResponse.AdItem().apply { id = "ad-7" }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        FeedbackDialog.launch(host, ad)
        val dialog = Robolectric.buildActivity(FeedbackDialog::class.java, shadowOf(host).nextStartedActivity).setup().get()
        dialog.findViewById<TextView>(dialog.resources.getIdentifier("oblatix_s_ad_btn_reason_3", "id", dialog.packageName)).performClick()
        assertTrue(dialog.isFinishing)
        waitFor("feedback sent") { server.requests().contains("/feedback") }
        // The body is the encrypted JSON (hex), not the plain text.
        val body = server.bodies()[server.requests().indexOf("/feedback")]
        assertTrue(body, body.matches(Regex("[0-9a-f]+")))
        assertFalse(body.contains("ad-7"))
        waitFor("ad marked") { shadowOf(Looper.getMainLooper()).idle(); ad.feedbackSubmitted }
        // An ad already reported opens no second feedback page.
        FeedbackDialog.launch(host, ad)
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
