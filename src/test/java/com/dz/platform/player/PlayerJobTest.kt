package com.dz.platform.player

import android.os.Looper
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.initDetail
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.platform.player.config.PlayerConfigBuilder
import com.dz.platform.player.listener.PlayerListener3
import com.dz.platform.player.player.PlayerCore2
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** Job "play and pause": the player page's episode pauses with the page, also while it still opens, and plays again with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayerJobTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aPageLeftWhileItsEpisodeOpensDoesNotPlayBehind() {
        initUser()
        clearActivities()
        initDetail(app)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 1_000) } // opens in 1 s
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_1" }.start()
        val controller = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val page = controller.get()
        idleUntil { page.videoViewHolder?.player?.state == PlayerListener3.STATE_PREPARING }
        val player = page.videoViewHolder!!.player!!

        controller.pause() // the user leaves the page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(PlayerListener3.STATE_PREPARED, player.state)
        controller.resume()
        assertEquals(PlayerListener3.STATE_PLAYING, player.state)
        controller.pause().stop().destroy()
    }

    /** A pooled player that waits for data and is given another video (the next episode) waits no more: the stutter tip reads it. */
    @Test
    fun aWaitingPlayerGivenAnotherVideoWaitsNoMore() {
        ShadowMediaPlayer.setMediaInfoProvider {
            ShadowMediaPlayer.MediaInfo(60_000, 0).apply { scheduleBufferUnderrunAtOffset(500, 10_000) }
        }
        val player = PlayerCore2(app, PlayerConfigBuilder())
        val told = mutableListOf<Boolean>()
        player.onBufferingChanged = { told.add(it) }
        player.setUrl("http://127.0.0.1/e1.mp4")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(player.isBuffering)

        player.setUrl("http://127.0.0.1/e2.mp4")
        assertFalse(player.isBuffering)
        assertEquals(listOf(true, false), told)
        player.release()
    }
}
