package com.dz.business.detail

import android.os.Looper
import com.dz.business.base.data.bean.ToastVo
import com.dz.business.base.data.bean.WelfarePendantConfigVo
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.main.MainEvents
import com.dz.business.base.operation.OperationService
import com.dz.business.base.welfare.WelfareEvents
import com.dz.business.detail.ui.page.MallAdCallback
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.sky.InterstitialAd
import com.dz.platform.ad.vo.MallAdVo
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs of the open player page: a server answer's toast shows over it; a second after each resume it reports the pendant's exposure; its pendant is the player's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailPageEventsJobTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        clearActivities()
        initDetail(app)
    }

    private fun openPlayer(): NewPlayDetailActivity {
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_1" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.videoViewHolder != null }
        return page
    }

    @Test
    fun aServerToastShowsOverThePage() {
        openPlayer()
        MainEvents.get().toastVoEvent.post(ToastVo("已为你解锁下一集", 2))
        idleUntil { ShadowToast.getTextOfLatestToast() == "已为你解锁下一集" }
        assertEquals("已为你解锁下一集", ShadowToast.getTextOfLatestToast())
    }

    /** The mall ad (an interstitial over the page) once shown lets the page ask for the next: the facade tells its show. */
    @Test
    fun aShownMallAdLetsTheNextBeAskedFor() {
        val page = openPlayer()
        page.mViewModel.setAdLoaded2(true) // showMallAd's mark while its ad loads and shows
        AdManager.InterstitialShowListener(InterstitialAd(), MallAdCallback(page, "播放页", MallAdVo())).onShow(null)
        assertFalse(page.mViewModel.isAdLoaded2())
    }

    @Test
    fun pendantExposureIsReportedASecondAfterResume() {
        val reports = mutableListOf<Boolean>()
        WelfareEvents.get().pendantExposureEvent.observeForeverNoSticky("test") { reports.add(it) }
        try {
            openPlayer()
            assertEquals(emptyList<Boolean>(), reports) // not before the second
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(listOf(true), reports)
        } finally {
            WelfareEvents.get().pendantExposureEvent.removeObserversByKey("test")
        }
    }

    /** The page's welfare pendant is built with the player's pendant config (1150's playerPendant, kept as "player"). */
    @Test
    fun theWelfarePendantHasThePlayersConfig() {
        OperationService.get()!!.updatePendant("player", WelfarePendantConfigVo(name = "看剧领金币"))
        try {
            assertEquals("看剧领金币", openPlayer().welfarePendantView?.contentDescription)
        } finally {
            OperationService.get()!!.updatePendant("player", null)
        }
    }
}
