package com.dz.business.detail

import android.os.Looper
import android.view.View
import com.dz.business.ad.AdMsImpl
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.RemoveAdWayVo
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.detail.presenter.BannerAdLoadFailCallback
import com.dz.business.detail.presenter.NewBannerAdPresenter
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.splash.initAdSdk
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.AdManagerJobsTest
import com.dz.platform.ad.AdTracker2
import com.dz.platform.ad.data.BannerAdConfig
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.vo.BannerAdVo
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.restoreAdNetworks
import com.dz.testutil.serveOneStrategy
import com.dz.testutil.textIn
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lanvivio.base.data.bean.sky.DzFeedSkyExt
import com.lanvivio.ui.view.DzNativeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Job "in-player bottom banner": 5 s after the drama's detail (1131) brings its banner config, the page asks the ad
 * facade for the banner; the ad network answers no fill, so the banner space stays hidden and the retry countdown runs;
 * at its end the banner is asked for again, counted against the day's retries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BottomBannerAdJobTest {
    @get:Rule val server = ApiServerRule(apiData().apply {
        getAsJsonObject("settings").add("bottomAdVo", JsonParser.parseString(
            """{"adId": "banner-pos", "operationId": 7, "adConfExt": {"maxShowNum": 20, "obtainAdfailInterval": 30, "adfailRetry": 3}}"""))
    })
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        clearActivities()
        initDetail(app)
        initAdSdk(app)
        BannerAdConfig.bannerReLoadNum = 0
    }

    private val pages = mutableListOf<ActivityController<NewPlayDetailActivity>>()

    @After
    fun tearDown() = pages.forEach { it.destroy() } // a page left alive laid out its late answers in the next test's set-up

    /** Opens the player on b1001 and lets the 5 s before the banner pass; answers the page. */
    private fun openPlayerPastBannerDelay(): NewPlayDetailActivity {
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_1" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { pages += it }.get()
        idleUntil { page.mViewModel.getVideoDetailBean() != null }
        assertEquals("banner-pos", page.mViewModel.getVideoDetailBean()!!.bottomAdVo!!.adId)
        assertNull(page.bannerAdPresenter)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return page
    }

    @Test
    fun bannerIsAskedForAndStaysHiddenWithoutFill() {
        val loads = AdTracker2.getTrafficSeq("banner-pos")
        val page = openPlayerPastBannerDelay()
        val banner = page.bannerAdPresenter!!
        idleUntil { banner.getRetryTimeUtil().isRunning() }
        assertEquals(loads + 1, AdTracker2.getTrafficSeq("banner-pos"))
        assertTrue(banner.getRetryTimeUtil().isRunning())
        assertEquals(View.GONE, page.mViewBinding.flAdBottom.visibility)
        assertEquals(0, page.mViewBinding.flAdBottom.childCount)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(loads + 2, AdTracker2.getTrafficSeq("banner-pos"))
        assertEquals(1, BannerAdConfig.bannerReLoadNum2)
    }

    /**
     * The network fills the banner (style 10217, the bottom banner): it is shown in the banner space, which turns
     * visible, as the view of its template from the app's template manager, and counts as the day's first shown banner;
     * the network's exposure of it starts its turn in the banner space.
     */
    @Test
    fun filledBannerIsShownInTheBannerSpace() {
        AdManager.ensureSdkStarted("test")
        serveOneStrategy(DrawAdPageJobTest.FilledApi(), styleType = 10217)
        try {
            val shown = BannerAdConfig.getBannerAdNum2()
            val page = openPlayerPastBannerDelay()
            val space = page.mViewBinding.flAdBottom
            idleUntil { space.childCount > 0 }
            assertEquals(View.VISIBLE, space.visibility)
            assertTrue(space.getChildAt(0) is DzNativeView)
            assertNotNull(textIn(space, DrawAdPageJobTest.AD_TITLE))
            assertEquals(shown + 1, BannerAdConfig.getBannerAdNum2())
            val banner = page.bannerAdPresenter!!
            val ad = NewBannerAdPresenter::class.java.getDeclaredField("bannerAd").apply { isAccessible = true }.get(banner) as SkyAd
            assertFalse(banner.getLoopTimeUtil().isRunning())
            (ad.dzFeedSky as DzFeedSkyExt).callbackOnShow() // the network's exposure starts the banner's turn
            assertTrue(banner.getLoopTimeUtil().isRunning())
        } finally {
            restoreAdNetworks()
        }
    }

    /**
     * A way to remove the ads (under the banner) plays its reward video with the episode paused: watched to its end,
     * the server grants the ad-free time (1141); closed before its end, nothing is asked. Either way the episode plays on.
     */
    @Test
    fun removeAdRewardVideoIsReportedOnlyOnceWatched() {
        val page = openPlayerPastBannerDelay()
        try {
            for (watched in listOf(false, true)) {
                serveOneStrategy(AdManagerJobsTest.FilledApi(reward = watched))
                val reports = server.count("1141")
                page.playRewardAdForFreeTime(RemoveAdWayVo().apply { adId = "free-pos-$watched"; operationId = 7 })
                assertEquals(false, page.mViewModel.playingLiveData.value)
                idleUntil { page.mViewModel.playingLiveData.value == true }
                assertEquals(true, page.mViewModel.playingLiveData.value)
                assertEquals(if (watched) reports + 1 else reports, server.count("1141"))
            }
        } finally {
            restoreAdNetworks()
        }
    }

    /** A VIP gets no bottom banner: the page asks no ad for it. */
    @Test
    fun vipGetsNoBanner() {
        AppSettings.vipStatus = 1
        try {
            val loads = AdTracker2.getTrafficSeq("banner-pos")
            val page = openPlayerPastBannerDelay()
            assertEquals(loads, AdTracker2.getTrafficSeq("banner-pos"))
            assertFalse(page.bannerAdPresenter!!.getRetryTimeUtil().isRunning())
            assertEquals(View.GONE, page.mViewBinding.flAdBottom.visibility)
        } finally {
            AppSettings.vipStatus = 0
        }
    }

    /** While the cold-start operation's ad-free time runs (1150's remainAdDuration), the player asks no banner. */
    @Test
    fun adFreeTimeKeepsTheBannerAway() {
        val config = """{"operlocationMap": {"coldStartOperation": {"remainAdDuration": 600}}}"""
        AdMsImpl().applyCommonConfig(false, Gson().fromJson(config, CommonConfigBean::class.java)) // as 1150 answers
        try {
            val loads = AdTracker2.getTrafficSeq("banner-pos")
            val page = openPlayerPastBannerDelay()
            assertEquals(loads, AdTracker2.getTrafficSeq("banner-pos"))
            assertEquals(View.GONE, page.mViewBinding.flAdBottom.visibility)
        } finally {
            AppSettings.setAdFreeState(0)
            AppSettings.setAdFreeStatus(0)
            PriorityTaskManager.removeTask("ad_free_dialog")
        }
    }

    /** A load refused for its low bid (error 100) keeps the banner away for the config's interval, and only for it. */
    @Test
    fun lowBidKeepsTheBannerAwayOnlyWithinItsInterval() {
        val banner = openPlayerPastBannerDelay().bannerAdPresenter!!
        val bottomAdVo = Gson().fromJson("""{"ecpmIntervalTime": 60}""", BannerAdVo::class.java)
        BannerAdLoadFailCallback(null, banner)(100)
        assertFalse(banner.canShowByEcpm(bottomAdVo))
        BannerAdConfig.bannerEcpmBelowLimitErrorTime = System.currentTimeMillis() - 61_000
        assertTrue(banner.canShowByEcpm(bottomAdVo))
        BannerAdConfig.bannerEcpmBelowLimitErrorTime = 0L
    }
}
