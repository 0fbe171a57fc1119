package com.dz.platform.player

import android.os.Looper
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.initDetail
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.platform.player.listener.PlayerListener3
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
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
}
