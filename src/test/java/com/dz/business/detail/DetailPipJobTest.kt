package com.dz.business.detail

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.detail.DetailPlayerService
import com.dz.business.detail.enums.PlayMode
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.platform.player.listener.PlayerListener3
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

/** Job "picture-in-picture": the playing episode goes on in a small window with the page's extras hidden, and back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailPipJobTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        clearActivities()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        initDetail(app)
    }

    @Test
    fun playingEpisodeGoesToASmallWindowAndBack() {
        DetailMR.get().videoList()!!.apply { bookId = "b1002"; chapterId = "b1002_1" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.videoViewHolder != null }
        val title = page.videoViewHolder!!.infoLayer
        assertEquals(View.VISIBLE, title.visibility)

        DetailPlayerService.get()!!.setPipEnable(page, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isInPictureInPictureMode)
        assertEquals(PlayMode.PIP, page.mViewModel.playModeLiveData.value)
        assertEquals(View.GONE, title.visibility)

        page.onPictureInPictureModeChanged(false, Configuration(page.resources.configuration))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlayMode.NORMAL, page.mViewModel.playModeLiveData.value)
        assertEquals(View.VISIBLE, title.visibility)
    }

    /** Where the device has no small window, the page stays as it was: normal play, its extras shown. */
    @Test
    fun withoutSmallWindowsThePageStaysAsItWas() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, false)
        DetailMR.get().videoList()!!.apply { bookId = "b1002"; chapterId = "b1002_1" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.videoViewHolder != null }
        DetailPlayerService.get()!!.setPipEnable(page, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlayMode.NORMAL, page.mViewModel.playModeLiveData.value)
        assertEquals(View.VISIBLE, page.videoViewHolder!!.infoLayer.visibility)
    }

    /** A pause from the small window's button holds when the page comes back to the front. */
    @Test
    fun aPauseFromTheSmallWindowHoldsWhenThePageReturns() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        DetailMR.get().videoList()!!.apply { bookId = "b1002"; chapterId = "b1002_1" }.start()
        val controller = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val page = controller.get()
        idleUntil { page.videoViewHolder?.player?.state == PlayerListener3.STATE_PLAYING }
        app.sendBroadcast(Intent("com.dz.business.detail.delegate.pip.operation").putExtra("control_type", 11).setPackage(app.packageName)) // OPTION_PAUSE
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlayerListener3.STATE_PAUSED, page.videoViewHolder!!.player!!.state)
    }

    /** The small window's forward and rewind buttons (its controls' broadcast) move the episode 10 s on and back. */
    @Test
    fun theSmallWindowsButtonsMoveTheEpisodeTenSeconds() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        DetailMR.get().videoList()!!.apply { bookId = "b1002"; chapterId = "b1002_1" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.videoViewHolder?.player?.state == PlayerListener3.STATE_PLAYING }
        val player = page.videoViewHolder!!.player!!
        fun press(option: Int) { // PipDelegate's OPTION_FORWARD 13, OPTION_BACKWARD 14
            app.sendBroadcast(Intent("com.dz.business.detail.delegate.pip.operation").putExtra("control_type", option).setPackage(app.packageName))
            shadowOf(Looper.getMainLooper()).idle()
        }
        press(13)
        assertTrue(player.currentPosition.toString(), player.currentPosition >= 10_000)
        press(14)
        assertTrue(player.currentPosition.toString(), player.currentPosition < 10_000)
        assertEquals(player.currentPosition, player.apply { pause() }.also { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }.currentPosition) // paused, the video stands
    }
}
