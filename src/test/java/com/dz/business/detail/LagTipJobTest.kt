package com.dz.business.detail

import android.os.Looper
import android.view.View
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.data.DetailDataStore
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.stub.apiserver.ApiServer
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
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * Job "buffering tip": the episode stalls (the player buffers) and still buffers 3 s later, so the
 * tip over the player shows and the day's tip count is kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LagTipJobTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppModule.attachBaseContext(app)
        server = ApiServer(0).publish()
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!
        LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) }
        initDetail(app)
        DetailDataStore.isLagTipShown = false
        DetailDataStore.isLayTimeRunning = false
        // Every episode plays 60 s and stalls for 10 s at 1 s.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0).apply { scheduleBufferUnderrunAtOffset(1000, 10_000) } }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aStallLongerThanTheWaitShowsTheTip() {
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_1" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val end = System.currentTimeMillis() + 20_000
        while (page.videoViewHolder == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertTrue(page.hasReportedPlay)
        assertEquals(View.VISIBLE, page.mViewBinding.comVipTips.visibility)
        assertTrue(DetailDataStore.layTipCount >= 1)
    }
}
