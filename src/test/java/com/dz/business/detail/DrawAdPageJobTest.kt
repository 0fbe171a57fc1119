package com.dz.business.detail

import android.content.Context
import android.os.Looper
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.splash.initAdSdk
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.data.DrawAdConfig
import com.dz.platform.ad.vo.DrawAdVo
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.api.sky.OctpApi
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.data.bean.sky.PlatformConfig
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.lanvivio.octp.OctpFeedSky
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.restoreAdNetworks
import com.dz.testutil.serveOneStrategy
import com.dz.testutil.textIn
import com.octopus.ad.NativeAdResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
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
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    /** A draw ad that fills at once with one material, titled [AD_TITLE]. */
    class FilledDrawSky(private val api: OctpApi) : FeedSky(api) {
        override fun loadAd() = baseHandleAdList(listOf(NativeAdResponse().apply { title = AD_TITLE }))
        override fun translateData(data: List<Any>?): List<DZFeedSky> {
            val octp = OctpFeedSky(api).also { it.loaderParam = loaderParam } // its material's view reads the load's param
            return data.orEmpty().map { octp.OctpDzFeedSky(loaderParam as FeedSkyLoadParam, strategyInfo, it as NativeAdResponse, this) }
        }
    }

    class FilledApi : OctpApi {
        override fun getSdkName() = "octp"
        override fun isAvailable() = true
        override fun isInitialized() = true
        override fun init(context: Context?, config: PlatformConfig?, oaid: String?, imei: String?) = true
        override fun createFeedSky(): FeedSky = FilledDrawSky(this)
    }

    companion object {
        const val AD_TITLE = "Filled ad"
    }

    @Before
    fun setUp() {
        initUser()
        clearActivities()
        initDetail(app)
        initAdSdk(app)
        AdManager.ensureSdkStarted("test")
        serveOneStrategy(FilledApi(), styleType = 70003) // the draw style
        DrawAdConfig.detailDrawAdStartIndex = 1 // the first slot: after the first episode
    }

    @After
    fun tearDown() {
        DrawAdConfig.detailDrawAdStartIndex = 11
        restoreAdNetworks()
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

        val episode = page.videoViewHolder!!
        page.mViewBinding.vp.currentItem = 1
        idleUntil { page.adViewHolder != null }
        assertNull(page.videoViewHolder)
        assertNull(episode.player) // the episode swiped away stops
        assertTrue(page.adViewHolder!!.getSkyAd()!!.isShown())
        assertNotNull(textIn(page.adViewHolder!!.itemView, AD_TITLE)) // its template's view, from the app's template manager

        page.mViewBinding.vp.currentItem = 2
        idleUntil { page.videoViewHolder != null }
        assertEquals("b1001_2", page.videoViewHolder!!.mData!!.chapterId)
        assertEquals("b1001_2", page.mViewModel.currentChapter!!.chapterId)
        assertNull(page.adViewHolder)
    }
}
