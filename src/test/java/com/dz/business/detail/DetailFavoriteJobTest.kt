package com.dz.business.detail

import android.widget.TextView
import com.dz.business.BusinessModuleInit
import com.dz.business.DataRepository
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.load.DBHelper
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.repository.entity.BookEntity
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.clearHistory
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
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
 * shows it, and its watch-history row is marked followed; a viewer not logged in is told where to find it.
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
}
