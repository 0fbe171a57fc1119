package com.oblatix

import android.app.Activity
import android.app.Application
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.TextureView
import com.oblatix.ad.component.videoplayer2.PtgCoreVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PtgCoreVideoTest {

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(what, done())
    }

    @Test
    fun adVideoPlaysToTheEndInItsView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AdVideoView(activity)
        activity.setContentView(view)
        val url = "http://127.0.0.1/standin/clip.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))
        val states = mutableListOf<Int>()
        var last: Pair<Long, Long>? = null
        view.setPlayerListener(object : AdStatusListener() {
            override fun onStatusChange(viewStatus: Int) {
                states += viewStatus
            }

            override fun onProgress(progress: Long, duration: Long) {
                last = progress to duration
            }
        })
        view.setInfo(VideoSource(VideoConfig().apply { this.url = url }))
        val player = PtgCoreVideo(view)
        player.startPlayback()
        shadowOf(Looper.getMainLooper()).idle()
        // The system hands the texture over once the view is drawn.
        val texture = view.getChildAt(0) as TextureView
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 320, 180)
        waitFor("playing (states $states)") { 3 in states }
        waitFor("completed (states $states)") { 7 in states }
        assertEquals(listOf(1, 2, 3, 7), states.distinct())
        assertEquals(3000L to 3000L, last)
    }
}
