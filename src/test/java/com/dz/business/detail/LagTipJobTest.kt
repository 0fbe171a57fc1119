package com.dz.business.detail

import android.os.Looper
import android.view.View
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.data.DetailDataStore
import com.dz.business.detail.enums.PlayMode
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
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
 * Job "buffering tip": the episode stalls (the player buffers) and still buffers 3 s later, so the
 * tip over the player shows and the day's tip count is kept. Immersive play of a free episode
 * ends for the tip and comes back after the tip's time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LagTipJobTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        clearActivities()
        initDetail(app)
        DetailDataStore.isLagTipShown = false
        DetailDataStore.isLayTimeRunning = false
        // Every episode plays 60 s and stalls for 10 s at 1 s.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0).apply { scheduleBufferUnderrunAtOffset(1000, 10_000) } }
    }

    @Test
    fun aStallLongerThanTheWaitShowsTheTip() {
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_1" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.videoViewHolder != null }
        page.mViewModel.currentChapter!!.isCharge = 0
        page.mViewModel.setPlayMode2(PlayMode.IMMERSIVE)
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertTrue(page.hasReportedPlay)
        assertEquals(View.VISIBLE, page.mViewBinding.comVipTips.visibility)
        assertTrue(DetailDataStore.layTipCount >= 1)
        assertEquals(PlayMode.NORMAL, page.mViewModel.playModeLiveData.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(PlayMode.IMMERSIVE, page.mViewModel.playModeLiveData.value)
    }
}
