package com.dz.business.detail

import android.os.Looper
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.platform.player.listener.PlayerListener3
import com.dz.stub.apiserver.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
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
 * Job "player error recovery": the episode's player fails to open its video; a second later the page reports it, lets
 * the player go and plays the episode again on a fresh player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayerErrorRecoveryJobTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppModule.attachBaseContext(app)
        server = ApiServer(0).publish()
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!
        LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) }
        initDetail(app)
        // The first open fails (no media), later ones play 60 s.
        var opens = 0
        ShadowMediaPlayer.setMediaInfoProvider { if (opens++ == 0) null else ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFailedPlayerIsReplacedAndTheEpisodePlaysAgain() {
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_2" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.videoViewHolder?.player != null }
        val failed = page.videoViewHolder!!.player!!
        assertEquals(PlayerListener3.STATE_ERROR, failed.state)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { page.videoViewHolder?.player?.state == PlayerListener3.STATE_PLAYING }
        val fresh = page.videoViewHolder!!.player!!
        assertNotSame(failed, fresh)
        assertEquals(PlayerListener3.STATE_PLAYING, fresh.state)
        assertEquals("b1001_2", page.videoViewHolder!!.mData!!.chapterId)
    }
}
