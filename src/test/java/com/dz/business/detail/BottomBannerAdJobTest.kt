package com.dz.business.detail

import android.os.Looper
import android.view.View
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.splash.initAdSdk
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.stub.apiserver.ApiServer
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.time.Duration

/**
 * Job "in-player bottom banner": 5 s after the drama's detail (1131) brings its banner config, the page asks the ad
 * facade for the banner; the ad network answers no fill, so the banner space stays hidden and the retry countdown runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BottomBannerAdJobTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppModule.attachBaseContext(app)
        val data = JsonParser.parseReader(ApiServer::class.java.getResourceAsStream("apiserver-data.json")!!.reader()).asJsonObject
        data.getAsJsonObject("settings").add("bottomAdVo", JsonParser.parseString(
            """{"adId": "banner-pos", "operationId": 7, "adConfExt": {"maxShowNum": 20, "obtainAdfailInterval": 30}}"""))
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
    fun bannerIsAskedForAndStaysHiddenWithoutFill() {
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_1" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.mViewModel.getVideoDetailBean() != null }
        assertEquals("banner-pos", page.mViewModel.getVideoDetailBean()!!.bottomAdVo!!.adId)
        assertNull(page.bannerAdPresenter)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val banner = page.bannerAdPresenter!!
        idleUntil { banner.getRetryTimeUtil().isRunning() }
        assertTrue(banner.getRetryTimeUtil().isRunning())
        assertEquals(View.GONE, page.mViewBinding.flAdBottom.visibility)
        assertEquals(0, page.mViewBinding.flAdBottom.childCount)
    }
}
