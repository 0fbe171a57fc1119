package com.dz.business.detail

import adunion.AdUnionServer
import android.content.Context
import android.os.Looper
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.splash.initAdSdk
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.data.DrawAdConfig
import com.dz.platform.ad.vo.DrawAdVo
import com.dz.stub.apiserver.ApiServer
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.api.sky.OctpApi
import com.lanvivio.base.data.bean.AdStrategyMatrixBean
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.data.bean.sky.PlatformConfig
import com.lanvivio.base.data.bean.sky.StrategyInfo
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.base.util.AdAgent
import com.lanvivio.base.util.ApiFactory
import com.lanvivio.core.data.SeriesService
import com.lanvivio.octp.OctpApiImpl
import com.lanvivio.octp.OctpFeedSky
import com.octopus.ad.NativeAdResponse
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
 * Job "draw ad between episodes": the drama's detail carries the draw-ad slot; 5 s in, the page asks the ad facade
 * for a draw ad, the network fills it, and the ad takes its own page after the episode at the config's first slot.
 * Swiping there stops the episode and shows the ad; the next swipe plays the following episode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DrawAdPageJobTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    /** A draw ad that fills at once with one material. */
    class FilledDrawSky(private val api: OctpApi) : FeedSky(api) {
        override fun loadAd() = baseHandleAdList(listOf(NativeAdResponse()))
        override fun translateData(data: List<Any>?): List<DZFeedSky> =
            data.orEmpty().map { OctpFeedSky(api).OctpDzFeedSky(loaderParam as FeedSkyLoadParam, strategyInfo, it as NativeAdResponse, this) }
    }

    class FilledApi : OctpApi {
        override fun getSdkName() = "octp"
        override fun isAvailable() = true
        override fun isInitialized() = true
        override fun init(context: Context?, config: PlatformConfig?, oaid: String?, imei: String?) = true
        override fun createFeedSky(): FeedSky = FilledDrawSky(this)
    }

    @Before
    fun setUp() {
        AppModule.attachBaseContext(app)
        server = ApiServer(0).publish()
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!
        LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) }
        initDetail(app)
        initAdSdk(app)
        AdManager.ensureSdkStarted("test")
        ApiFactory.register(OctpApi::class.java, FilledApi())
        AdAgent.getInstance().seriesService = object : SeriesService {
            override fun requestSeries(baseUrl: String?, loadParam: LoaderParam<*, *>, commonParams: Map<String, String?>) =
                AdStrategyMatrixBean().apply {
                    trace_id = "t1"
                    series = listOf(listOf(StrategyInfo().apply {
                        agent_id = "a1"; chn_type = "3"; chn_app_id = "app"; chn_slot_id = "slot"; ecpmYuanStr = "3.0"
                    }))
                }

            override fun uploadLog(baseUrl: String?, channel: String, event: String?, params: Map<String, Any>?) {}
        }
        DrawAdConfig.detailDrawAdStartIndex = 1 // the first slot: after the first episode
    }

    @After
    fun tearDown() {
        DrawAdConfig.detailDrawAdStartIndex = 11
        ApiFactory.register(OctpApi::class.java, OctpApiImpl())
        AdAgent.getInstance().seriesService = AdUnionServer()
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFilledDrawAdIsShownAsItsOwnPageBetweenEpisodes() {
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_1" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.videoViewHolder != null && page.mViewModel.getVideoDetailBean() != null }
        page.mViewModel.getVideoDetailBean()!!.drawAdConfig = DrawAdVo().apply { adId = "draw-pos"; dayMaxShowNum = 10 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        idleUntil { page.mPageAdapter.isAdPage(1) }
        assertTrue(page.mPageAdapter.isAdPage(1))
        assertEquals(7, page.mPageAdapter.itemCount) // 6 episodes + the ad

        page.mViewBinding.vp.currentItem = 1
        idleUntil { page.adViewHolder != null }
        assertNull(page.videoViewHolder)
        assertTrue(page.adViewHolder!!.getSkyAd()!!.isShown())

        page.mViewBinding.vp.currentItem = 2
        idleUntil { page.videoViewHolder != null }
        assertEquals("b1001_2", page.videoViewHolder!!.mData!!.chapterId)
        assertEquals("b1001_2", page.mViewModel.currentChapter!!.chapterId)
        assertNull(page.adViewHolder)
    }
}
