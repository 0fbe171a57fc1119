package com.dz.business.personal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.load.DBHelper
import com.dz.business.personal.ui.component.HistoryItemComp
import com.dz.business.personal.ui.page.PersonalCollectFragment
import com.dz.business.personal.ui.page.PersonalHistoryFragment
import com.dz.foundation.base.module.AppModule
import com.dz.testutil.clearHistory
import com.dz.testutil.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Watch history (the personal centre's history tab): it lists the dramas played on the device, and
 * following one from there puts it in the collect tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WatchHistoryJobTest {
    private val host by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    private fun <T : Fragment> show(page: T): T {
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
        return page
    }

    private fun rows(page: PersonalHistoryFragment): List<HistoryItemComp> {
        val rv = page.mViewBinding.rvList
        return (0 until rv.childCount).map { rv.getChildAt(it) as HistoryItemComp }
    }

    @Test
    fun historyListsPlayedDramasAndFollowingOneCollectsIt() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        clearHistory()
        runBlocking {
            DBHelper.insertOrUpdateHistory(
                "pb1", "Watched drama", "cover", "author", null, "c3", 3, false, 0, "sc", "home", "推荐",
                null, 10, null, false, 1, "", -1, null, null
            )
        }
        val history = show(PersonalHistoryFragment())
        fun watched(page: PersonalHistoryFragment) = rows(page).filter { it.mViewBinding.tvBookName.text.toString() == "Watched drama" }
        idleUntil { watched(history).isNotEmpty() }
        val row = watched(history).single()
        assertEquals("Follow", row.mViewBinding.tvFavorite.text.toString())

        row.mViewBinding.llFavorite.performClick()
        idleUntil { runBlocking { DBHelper.queryHistory("pb1")!!.add_to_shelf == true } }
        assertEquals(true, runBlocking { DBHelper.queryHistory("pb1")!!.add_to_shelf })

        val collect = show(PersonalCollectFragment())
        idleUntil { watched(collect).isNotEmpty() }
        assertEquals("Following", watched(collect).single().mViewBinding.tvFavorite.text.toString())
    }
}
