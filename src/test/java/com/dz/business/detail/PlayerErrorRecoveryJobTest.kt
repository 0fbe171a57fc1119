package com.dz.business.detail

import android.os.Looper
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.platform.player.listener.PlayerListener3
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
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
 * Job "player error recovery": the episode's player fails to open its video; a second later the page reports it, lets
 * the player go and plays the episode again on a fresh player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayerErrorRecoveryJobTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        clearActivities()
        initDetail(app)
        // The first open fails (no media), later ones play 60 s.
        var opens = 0
        ShadowMediaPlayer.setMediaInfoProvider { if (opens++ == 0) null else ShadowMediaPlayer.MediaInfo(60_000, 0) }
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
