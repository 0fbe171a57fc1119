package com.dz.business.bcommon

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dz.business.ad.free.AdFreeDialogManager
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.bean.ColdStartOperationVo
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.base.web.WebMR
import com.dz.business.detail.initDetail
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.home.ui.page.HomeFragment
import com.dz.business.home.ui.page.NewRecommendFragment
import com.dz.business.home.vm.RecommendVM
import com.dz.business.web.jsh.WebJsInterface
import com.dz.business.web.ui.page.WebActivity
import com.dz.platform.player.listener.PlayerListener3
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * Watch time: what the feed and the player page play counts for its drama while it plays (Robolectric's clock), for the
 * welfare page's statistics (the JS bridge's read duration), the feed's welfare play time and the ad-free dialog's
 * day's play time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WatchTimeJobTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        clearActivities()
        initDetail(app)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        BBaseMC.progressRatio = null // the day's total a welfare page of an earlier test was told
    }

    @After
    fun tearDown() = PriorityTaskManager.reset()

    private fun play(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun openPlayer() = Robolectric.buildActivity(NewPlayDetailActivity::class.java,
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_1" }.run { start(); shadowOf(app).nextStartedActivity }).setup()
        .also { page -> idleUntil { page.get().videoViewHolder?.player?.state == PlayerListener3.STATE_PLAYING } }

    /** What the welfare page reads through its bridge (and the count's reported part starts again). */
    private fun welfareReadDuration(): String {
        WebMR.get().webViewPage().setUrl("https://example.invalid/welfare.html").start()
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return (shadowOf(page.getWebView().webView).getJavascriptInterface("WebInterface") as WebJsInterface).loadNativeReadDuration("{}")
    }

    @Test
    fun thePlayerPageCountsItsDramaUntilItPauses() {
        val page = openPlayer()
        play(30)
        page.pause() // the app goes to the background
        play(10)
        page.destroy()
        // The feed's welfare progress: 30 s, and the 0.2 s the page's set-up (Robolectric's layout) played of it.
        assertEquals(30f, RecommendVM().getAllPlayTime(), 0.5f)
        assertEquals("{\"b1001\":30}", welfareReadDuration())
    }

    @Test
    fun theFeedCountsTheDramaItPlays() {
        val home = HomeFragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, home).commitNow()
        fun feed() = home.childFragmentManager.fragments.filterIsInstance<NewRecommendFragment>().firstOrNull()
        idleUntil { feed()?.getRecommendPlayerController()?.playerComp?.playerRenderView?.getPlayerCore()?.state == PlayerListener3.STATE_PLAYING }
        val before = feed()!!.getViewModel().getAllPlayTime()
        play(20)
        assertEquals(before + 20f, feed()!!.getViewModel().getAllPlayTime(), 0.01f)
        assertEquals("{\"b1001\":20}", welfareReadDuration())
    }

    @Test
    fun theAdFreeDialogWaitsForTheDaysPlayTime() {
        val image = apiData().getAsJsonObject("commonConfig").getAsJsonObject("operlocationMap")
            .getAsJsonObject("coldStartOperation").get("popImage").asString
        AdFreeDialogManager.updateOperation(true, ColdStartOperationVo(image, listOf("theatre"), minPlayDuration = 1))
        val dialog = PriorityTaskManager.findTask("ad_free_dialog")!!
        val page = openPlayer()
        play(40)
        page.pause()
        assertFalse(dialog.canShowOnPage("theatre", null))
        page.resume()
        play(25)
        page.pause()
        idleUntil(5_000) { dialog.canShowOnPage("theatre", null) }
        assertTrue(dialog.canShowOnPage("theatre", null))
        page.destroy()
    }
}
