package com.dz.business.detail

import android.widget.TextView
import com.dz.business.BusinessModuleInit
import com.dz.business.DataRepository
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.load.DBHelper
import com.dz.business.base.ui.component.AlertDialogComp
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.repository.entity.BookEntity
import com.dz.business.theatre.ui.component.TheaterDetailBasicInfoComp
import com.dz.business.theatre.ui.page.TheaterDetailActivity
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.clearHistory
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.viewsOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job "追剧 from the player": the favorite button of the episode's function layer puts the drama on the shelf (1409) and
 * shows it, and its watch-history row is marked followed; a viewer not logged in is told where to find it. An unfollow
 * on the drama page opened over the player holds there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailFavoriteJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun favoriteButtonPutsTheDramaOnTheShelf() {
        val app = RuntimeEnvironment.getApplication()
        com.blankj.utilcode.util.Utils.init(app) // on the main thread, before the init answer asks it from a worker
        clearActivities()
        BusinessModuleInit.init(app) // the home service (1409)
        initDetail(app)
        initUser()
        clearHistory()
        runBlocking { DataRepository.bookDao().save(BookEntity("b1001").apply { scene = "theatre_scene" }) }
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_2" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.videoViewHolder != null && page.mViewModel.getVideoDetailBean() != null }
        LocalActivityMgr.addActivity(page) // the app's lifecycle callbacks do this
        val favorite = page.videoViewHolder!!.functionLayer.findViewById<TextView>(R.id.tv_favorite)
        assertEquals(false, favorite.isSelected)
        // The episode playing is in the watch history; a follow marks it there (the watching tab's 我的在追 reads it).
        fun history() = runBlocking { DBHelper.queryHistory("b1001") }
        idleUntil { history()?.cur_index == 2 }
        assertTrue(history()!!.add_to_shelf != true)
        assertEquals("theatre_scene", runBlocking { DataRepository.bookDao().queryBook("b1001")?.scene }) // the book's scene stays

        favorite.performClick()
        idleUntil { favorite.isSelected }
        assertEquals(1, server.count("1409"))
        assertTrue(favorite.isSelected)
        assertEquals(app.getString(R.string.bbase_add_favorite_hint), ShadowToast.getTextOfLatestToast())
        idleUntil { history()!!.add_to_shelf == true }
        assertEquals(true, history()!!.add_to_shelf)
    }

    /** An unfollow on the drama page opened over the player (its name) holds on the player once the next episode plays. */
    @Test
    fun anUnfollowOnTheDramaPageOverThePlayerHoldsAtTheNextEpisode() {
        val app = RuntimeEnvironment.getApplication()
        initDetail(app)
        initUser()
        clearHistory()
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_2" }.start()
        val player = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val page = player.get()
        idleUntil { page.videoViewHolder != null && page.mViewModel.getVideoDetailBean() != null }
        LocalActivityMgr.addActivity(page)
        fun favorite() = page.videoViewHolder!!.functionLayer.findViewById<TextView>(R.id.tv_favorite)
        fun history() = runBlocking { DBHelper.queryHistory("b1001") }
        favorite().performClick()
        idleUntil { history()?.add_to_shelf == true }

        page.videoViewHolder!!.infoLayer.getVideoInfoComp().mViewBinding.tvName.performClick()
        player.pause().stop()
        val info = Robolectric.buildActivity(TheaterDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        LocalActivityMgr.addActivity(info.get())
        fun followText() = viewsOf(info.get().window.decorView, TheaterDetailBasicInfoComp::class.java).firstOrNull()
            ?.mViewBinding?.tvFollowText?.text?.toString()
        idleUntil { followText() == "已追" }
        viewsOf(info.get().window.decorView, TheaterDetailBasicInfoComp::class.java).first().mViewBinding.btnFollow.performClick()
        info.get().dialogManager.dialogs.filterIsInstance<AlertDialogComp>().single().mViewBinding.tvSure.performClick()
        idleUntil { followText() == "加入追剧" && history()?.add_to_shelf == false }
        assertEquals(1, server.count("1410"))

        LocalActivityMgr.removeActivity(info.get())
        info.pause().stop().destroy()
        player.restart().resume()
        page.mViewBinding.vp.currentItem = 2 // the next episode
        idleUntil { history()?.cur_index == 3 }
        assertEquals(false, favorite().isSelected)
        assertEquals(false, history()!!.add_to_shelf) // the watching tab's 我的在追 no longer lists it
        LocalActivityMgr.removeActivity(page)
        player.pause().stop().destroy()
    }
}
