package com.dz.business.theatre

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dz.business.BusinessModuleInit
import com.dz.business.base.detail.intent.VideoListIntent
import com.dz.business.base.theatre.TheatreTabService
import com.dz.business.detail.initDetail
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.theatre.refactor.component.dramasCardComp.DramaCardComp
import com.dz.business.theatre.refactor.component.dramasCardComp.DramaListCardComp
import com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardBookItemComp
import com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardComp
import com.dz.business.theatre.refactor.page.subTab.TheatreTabBarFragment
import com.dz.business.theatre.refactor.page.theatre.TheatreFragment
import com.dz.business.theatre.util.AutoPlayVoiceSwitch
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.router.RouteIntentCache
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.testutil.ApiServerRule
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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

/**
 * The theatre tab's first channel (apiserver-data.json): its group plays cover videos (coverVideoFlag 1), and
 * after its card column comes a drama row (styleType 4).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class TheatreColumnsJobTest {
    @get:Rule val server = ApiServerRule()

    private fun openTheatre(): TheatreFragment {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initDetail(app) // the player route is bound by this flow task (after the privacy consent)
        initUser()
        val page = TheatreTabService.service.getHomeFragment() as TheatreFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        LocalActivityMgr.addActivity(activity) // the app's lifecycle callbacks do this
        return page
    }

    private fun TheatreFragment.columns(): DzRecyclerView? =
        childFragmentManager.fragments.filterIsInstance<TheatreTabBarFragment>().firstOrNull { it.view != null }?.mViewBinding?.rvComponents

    private fun waitFor(what: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // the auto-play looks at the cards 400 ms after they load
            Thread.sleep(20)
        }
    }

    @Test
    fun aCardBookPlaysItsCoverVideoInTheAutoPlayPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
        val page = openTheatre()
        fun card(): ThreeCardBookItemComp? {
            val list = page.columns() ?: return null
            val row = (0 until list.childCount).firstNotNullOfOrNull { (list.getChildAt(it) as? ThreeCardComp)?.mViewBinding?.rv }
            return row?.getChildAt(0) as? ThreeCardBookItemComp
        }
        val player = AutoPlayVoiceSwitch.getPlayer()

        waitFor { player.isPlaying() }
        val card = card()!!
        assertEquals("Night Market", card.mData!!.bookName)
        assertTrue(card.mData!!.m3u8720pUrl!!.endsWith("/files/cover_b1003.mp4")) // the 2120 link
        assertSame(card.getPlayerView(), player.getTextureView().parent)
    }

    @Test
    fun aDramaRowShowsItsDramasAndOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        val page = openTheatre()
        fun row(): DzRecyclerView? {
            val list = page.columns() ?: return null
            list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1)
            return (0 until list.childCount).firstNotNullOfOrNull { (list.getChildAt(it) as? DramaListCardComp)?.mViewBinding?.rv }
        }
        fun cards() = row()?.let { rv -> (0 until rv.childCount).mapNotNull { rv.getChildAt(it) as? DramaCardComp } }.orEmpty()

        waitFor { cards().size == 3 }
        assertEquals(listOf("The Last Ferry", "Paper Moons", "Salt and Snow"), cards().map { it.mViewBinding.tvTitle.text.toString() })
        // the next page (1126) asks on from the last column the 1125 answer carried
        val tabBar = page.childFragmentManager.fragments.filterIsInstance<TheatreTabBarFragment>().first { it.view != null }
        assertEquals(4, tabBar.mViewModel.lastColumnStyle)

        cards()[1].performClick()
        var started = shadowOf(app).nextStartedActivity
        waitFor { started = started ?: shadowOf(app).nextStartedActivity; started != null }
        assertEquals(NewPlayDetailActivity::class.java.name, started!!.component!!.className)
        val route = RouteIntentCache.getInstance().get(started!!.getStringExtra("com.dz.foundation.router.RouteIntent.id")) as VideoListIntent
        assertEquals("b1002", route.bookId)
    }
}
