package com.dz.business.detail

import android.os.Looper
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.splash.initAdSdk
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.platform.ad.AdTracker2
import com.dz.stub.apiserver.ApiServer
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Job "welfare anchor ad": 15 s after the drama's detail (1131) brings the anchor's config, the page
 * asks the ad facade for the anchor ad; the ad network answers no fill, so the loader asks again
 * until its round's limit (the config's retry count + 1) and stops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WelfareAnchorAdJobTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppModule.attachBaseContext(app)
        val data = JsonParser.parseReader(ApiServer::class.java.getResourceAsStream("apiserver-data.json")!!.reader()).asJsonObject
        data.getAsJsonObject("settings").add("welfareAnchorAdVo", JsonParser.parseString(
            """{"adConfExt": {"adId": "anchor-pos", "adfailRetry": 1, "welfarePoint": {"adNum": 1}}}"""))
        server = ApiServer(0, data).publish()
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!
        LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) }
        initDetail(app)
        initAdSdk(app)
    }

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun anchorAdIsAskedForUntilTheRetryLimit() {
        val loads = AdTracker2.getTrafficSeq("anchor-pos")
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_1" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.mViewModel.getVideoDetailBean() != null }
        assertEquals("anchor-pos", page.mViewModel.getVideoDetailBean()!!.welfareAnchorAdVo!!.getAdId())
        // The draw ads at 5 s, the view model's hooks at 10 s, the anchor at 15 s.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) }
        val loader = page.welfareAnchorAdLoader!!
        assertTrue(loader.isPreloadStarted())
        idleUntil { AdTracker2.getTrafficSeq("anchor-pos") >= loads + 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(loads + 2, AdTracker2.getTrafficSeq("anchor-pos"))
    }
}
