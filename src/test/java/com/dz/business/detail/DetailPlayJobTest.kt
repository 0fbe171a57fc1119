package com.dz.business.detail

import android.view.View
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.platform.player.listener.PlayerListener3
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.viewsOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** Job "play a drama's episodes": the detail route opens the player at the asked episode; a swipe plays the next; leaving the page pauses it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailPlayJobTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        clearActivities()
        initDetail(app)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    @Test
    fun routeOpensThePlayerAtTheEpisodeAndASwipePlaysTheNext() {
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_2" }.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NewPlayDetailActivity::class.java.name, started.component!!.className)

        val controller = Robolectric.buildActivity(NewPlayDetailActivity::class.java, started).setup()
        val page = controller.get()
        idleUntil { page.videoViewHolder != null }
        // apiserver-data.json: b1001 "The Last Ferry" has 6 episodes
        assertEquals(6, page.mViewModel.pageData.size)
        assertEquals(1, page.mViewBinding.vp.currentItem)
        assertEquals("b1001_2", page.videoViewHolder!!.mData!!.chapterId)
        assertNotNull(page.videoViewHolder!!.player)

        val first = page.videoViewHolder
        page.mViewBinding.vp.currentItem = 2
        idleUntil { page.videoViewHolder !== first }
        assertEquals("b1001_3", page.videoViewHolder!!.mData!!.chapterId)
        assertEquals(null, first!!.player)
        assertEquals("b1001_3", page.mViewModel.getRouteIntent()!!.chapterId)

        val player = page.videoViewHolder!!.player!!
        idleUntil { player.state == PlayerListener3.STATE_PLAYING }
        controller.pause() // the app goes to the background
        assertEquals(PlayerListener3.STATE_PAUSED, player.state)
        controller.destroy()
    }

    /** Episodes that fail to load (a drama the server doesn't know) show the page's error view, whose retry asks again. */
    @Test
    fun aFailedLoadShowsTheErrorViewWhoseRetryAsksAgain() {
        DetailMR.get().videoList()!!.apply { bookId = "b404" }.start()
        val controller = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        fun status() = viewsOf(controller.get().window.decorView, StatusComponent::class.java).singleOrNull()
        idleUntil { status()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, status()?.mViewBinding?.tvRefresh?.visibility)
        assertEquals(1, server.count("1139"))
        status()!!.mViewBinding.tvRefresh.performClick()
        idleUntil { server.count("1139") == 2 }
        assertEquals(2, server.count("1139"))
        controller.destroy()
    }
}
