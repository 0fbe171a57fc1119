package com.dz.business.personal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.load.DBHelper
import com.dz.business.personal.ui.component.HistoryItemComp
import com.dz.business.personal.ui.page.PersonalCollectFragment
import com.dz.business.personal.ui.page.PersonalHistoryFragment
import com.dz.business.personal.ui.page.PersonalLikeFragment
import com.dz.business.styles.style1.personal.ui.page.PersonalFragment2Style1
import com.dz.foundation.base.module.AppModule
import com.dz.testutil.ApiServerRule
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
import org.robolectric.annotation.Config

/**
 * Watch history (the personal centre's history tab): it lists the dramas played on the device, and
 * following one from there puts it in the collect tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WatchHistoryJobTest {
    @get:Rule val server = ApiServerRule()
    private val hostPage by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup() }
    private val host get() = hostPage.get()

    private val centre by lazy {
        PersonalFragment2Style1().also { host.supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitNow() }
    }

    /** The centre's tab at [index], as its pager shows it; [kind] tells the page expected there. */
    private fun tab(index: Int, kind: (Fragment) -> Boolean): PersonalHistoryFragment {
        centre.mViewBinding.viewPager.currentItem = index
        fun shown() = centre.childFragmentManager.fragments.firstOrNull { it.isResumed }
        idleUntil { shown()?.let(kind) == true }
        assertTrue(shown()?.let(kind) == true)
        return shown() as PersonalHistoryFragment
    }

    private fun rows(page: PersonalHistoryFragment): List<HistoryItemComp> {
        val rv = page.mViewBinding.rvList
        return (0 until rv.childCount).map { rv.getChildAt(it) as HistoryItemComp }
    }

    @Test
    fun historyListsPlayedDramasAndFollowingOneCollectsIt() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        initUser()
        clearHistory()
        runBlocking {
            DBHelper.insertOrUpdateHistory(
                "pb1", "Watched drama", "cover", "author", null, "c3", 3, false, 0, "sc", "home", "推荐",
                null, 10, null, false, 1, "", -1, null, null
            )
        }
        val history = tab(0) { it is PersonalHistoryFragment && it !is PersonalCollectFragment && it !is PersonalLikeFragment }
        fun watched(page: PersonalHistoryFragment) = rows(page).filter { it.mViewBinding.tvBookName.text.toString() == "Watched drama" }
        idleUntil { watched(history).isNotEmpty() }
        val row = watched(history).single()
        assertEquals("追剧", row.mViewBinding.tvFavorite.text.toString())

        row.mViewBinding.llFavorite.performClick()
        idleUntil { runBlocking { DBHelper.queryHistory("pb1")!!.add_to_shelf == true } }
        assertEquals(true, runBlocking { DBHelper.queryHistory("pb1")!!.add_to_shelf })

        val collect = tab(1) { it is PersonalCollectFragment }
        idleUntil { watched(collect).isNotEmpty() }
        assertEquals("已追剧", watched(collect).single().mViewBinding.tvFavorite.text.toString())
        hostPage.destroy()
    }
}
