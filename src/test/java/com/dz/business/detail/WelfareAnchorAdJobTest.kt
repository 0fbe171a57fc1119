package com.dz.business.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.splash.initAdSdk
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.AdTracker2
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.restoreAdNetworks
import com.dz.testutil.serveOneStrategy
import com.dz.testutil.textIn
import com.google.gson.JsonParser
import com.lanvivio.base.data.bean.sky.DzFeedSkyExt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * Job "welfare anchor ad": 15 s after the drama's detail (1131) brings the anchor's config, the page
 * asks the ad facade for the anchor ad; the ad network answers no fill, so the loader asks again
 * until its round's limit (the config's retry count + 1) and stops. Filled, the ad is kept and shown
 * in its container when an episode at one of its slots comes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WelfareAnchorAdJobTest {
    private val anchorAdVo = JsonParser.parseString(
        """{"adConfExt": {"adId": "anchor-pos", "adfailRetry": 1, "welfarePoint": {"adNum": 1}}}""").asJsonObject
    @get:Rule val server = ApiServerRule(apiData().apply { getAsJsonObject("settings").add("welfareAnchorAdVo", anchorAdVo) })
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        clearActivities()
        initDetail(app)
        initAdSdk(app)
    }

    /** The page opened on b1001 with the 15 s before the anchor ad passed. */
    private fun openPlayerPastAnchorDelay(): NewPlayDetailActivity {
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_1" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.mViewModel.getVideoDetailBean() != null }
        assertEquals("anchor-pos", page.mViewModel.getVideoDetailBean()!!.welfareAnchorAdVo!!.getAdId())
        // The draw ads at 5 s, the view model's hooks at 10 s, the anchor at 15 s.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) }
        return page
    }

    @Test
    fun anchorAdIsAskedForUntilTheRetryLimit() {
        val loads = AdTracker2.getTrafficSeq("anchor-pos")
        val loader = openPlayerPastAnchorDelay().welfareAnchorAdLoader!!
        assertTrue(loader.isPreloadStarted())
        idleUntil { AdTracker2.getTrafficSeq("anchor-pos") >= loads + 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(loads + 2, AdTracker2.getTrafficSeq("anchor-pos"))
    }

    /** Closed on its slot with a load wanted and no ad kept, the anchor asks for its next ad at once. */
    @Test
    fun closeWithoutAKeptAdAsksForTheNextAd() {
        val loads = AdTracker2.getTrafficSeq("anchor-pos")
        val page = openPlayerPastAnchorDelay()
        idleUntil { AdTracker2.getTrafficSeq("anchor-pos") >= loads + 2 }
        shadowOf(Looper.getMainLooper()).idle()
        page.welfareAnchorAdLoader!!.tryCloseAd(page, null, true, "切集")
        idleUntil { AdTracker2.getTrafficSeq("anchor-pos") > loads + 2 }
        assertTrue(AdTracker2.getTrafficSeq("anchor-pos") > loads + 2)
    }

    /**
     * The network fills the anchor ad (style 11511): kept, it is shown 1 s after the next episode, one of its slots
     * (every episode: interval 1), comes, as the view of its template from the app's template manager in the anchor's
     * container: the ad's title and, its material carrying no coupon, the price line's "原价".
     */
    @Test
    fun filledAnchorAdIsShownAtItsSlot() {
        anchorAdVo.getAsJsonObject("adConfExt").add("intervalChapter", JsonParser.parseString("""{"interval": 1}"""))
        AdManager.ensureSdkStarted("test")
        serveOneStrategy(DrawAdPageJobTest.FilledApi(), styleType = 11511)
        try {
            val page = openPlayerPastAnchorDelay()
            idleUntil { page.welfareAnchorAdLoader?.cacheAd != null }
            page.mViewBinding.vp.currentItem = 1
            val container = page.findViewById<FrameLayout>(R.id.fl_welfare_anchor)!!
            idleUntil { container.childCount > 0 }
            assertEquals(View.VISIBLE, container.visibility)
            assertNotNull(textIn(container, DrawAdPageJobTest.AD_TITLE))
            assertNotNull(textIn(container, "原价"))
        } finally {
            restoreAdNetworks()
        }
    }

    /** The network's exposure of the shown anchor ad is handled as its show: the page counts it for the episode. */
    @Test
    fun shownAnchorAdIsCountedForItsEpisode() {
        anchorAdVo.getAsJsonObject("adConfExt").add("intervalChapter", JsonParser.parseString("""{"interval": 1}"""))
        AdManager.ensureSdkStarted("test")
        serveOneStrategy(DrawAdPageJobTest.FilledApi(), styleType = 11511)
        val page = openPlayerPastAnchorDelay()
        val loader = page.welfareAnchorAdLoader!!
        try {
            idleUntil { loader.cacheAd != null }
            val ad = loader.cacheAd!!
            page.mViewBinding.vp.currentItem = 1
            idleUntil { page.findViewById<FrameLayout>(R.id.fl_welfare_anchor)!!.childCount > 0 }
            (ad.dzFeedSky as DzFeedSkyExt).callbackOnShow() // the network's exposure
            assertEquals(1, loader.showedAdCount)
        } finally {
            loader.destroy()
            restoreAdNetworks()
        }
    }

    /** Filled in the feed template 10401, the anchor ad shows in its container in the day colours: a white ad area. */
    @Test
    fun anchorAdOfTemplate10401ShowsInDayColours() {
        anchorAdVo.getAsJsonObject("adConfExt").add("intervalChapter", JsonParser.parseString("""{"interval": 1}"""))
        AdManager.ensureSdkStarted("test")
        serveOneStrategy(DrawAdPageJobTest.FilledApi(), styleType = 10401)
        try {
            val page = openPlayerPastAnchorDelay()
            idleUntil { page.welfareAnchorAdLoader?.cacheAd != null }
            page.mViewBinding.vp.currentItem = 1
            val container = page.findViewById<FrameLayout>(R.id.fl_welfare_anchor)!!
            idleUntil { container.childCount > 0 }
            assertNotNull(textIn(container, DrawAdPageJobTest.AD_TITLE))
            val ad = container.findViewById<View>(com.lanvivio.ui.R.id.cl_ad_container)!!
            assertEquals(Color.WHITE, (ad.background as ColorDrawable).color)
        } finally {
            restoreAdNetworks()
        }
    }
}
