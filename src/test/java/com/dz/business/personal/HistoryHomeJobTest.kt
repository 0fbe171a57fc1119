package com.dz.business.personal

import com.dz.business.base.data.AppSettings
import com.dz.business.base.load.DBHelper
import com.dz.business.base.personal.PersonalMR
import com.dz.business.personal.ui.component.HistoryHomeTheatreItemComp
import com.dz.business.personal.ui.dialog.CommonConfirmDialogComp
import com.dz.business.personal.ui.page.HistoryHomeActivity
import com.dz.business.personal.ui.page.HistoryHomeSubFragment
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.keepUser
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

/**
 * Watch history page (route historyHomePage): it lists the dramas watched on the device; following
 * one from there puts it on the shelf, and deleting a selected record asks first and takes it off
 * the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class HistoryHomeJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule()

    private fun rows(page: HistoryHomeActivity): List<HistoryHomeTheatreItemComp> {
        val tab = page.supportFragmentManager.fragments.filterIsInstance<HistoryHomeSubFragment>().firstOrNull()
            ?: return emptyList()
        val rv = tab.mViewBinding.rvHistory
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it) as? HistoryHomeTheatreItemComp }
    }

    private fun dialog(page: HistoryHomeActivity): CommonConfirmDialogComp? {
        val decor = page.window.decorView as android.view.ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<CommonConfirmDialogComp>().lastOrNull()
    }

    @Test
    fun historyPageListsWatchedDramasFollowsAndDeletes() {
        LocalActivityMgr.register(app)
        PersonalModule().onCreate()
        keepUser("300003")
        runBlocking {
            DBHelper.insertOrUpdateHistory(
                "b1004", "History page drama", "cover", "author", null, "b1004_3", 3, false, 0, "sc", "home", "推荐",
                null, 10, null, false, 1, "", -1, null, null
            )
        }

        PersonalMR.get().historyHome().start()
        val page = Robolectric.buildActivity(HistoryHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun watched() = rows(page).filter { it.mViewBinding.tvName.text.toString() == "History page drama" }
        idleUntil { watched().isNotEmpty() }
        assertEquals("观看至3集", watched().single().mViewBinding.tvProgress.text.toString())

        watched().single().mViewBinding.layoutFavorite.performClick()
        idleUntil { runBlocking { DBHelper.queryHistory("b1004")!!.add_to_shelf == true } }
        assertEquals(true, runBlocking { DBHelper.queryHistory("b1004")!!.add_to_shelf })

        page.mViewBinding.layoutEditAction.performClick()
        idleUntil { watched().single().mViewBinding.ivSelected.visibility == android.view.View.VISIBLE }
        watched().single().mViewBinding.root.performClick()
        val tab = page.supportFragmentManager.fragments.filterIsInstance<HistoryHomeSubFragment>().first()
        tab.mViewBinding.tvDelete.performClick()
        idleUntil { dialog(page) != null }
        dialog(page)!!.mViewBinding.tvPositive.performClick()
        idleUntil { watched().none { it.isShown } }
        assertTrue(watched().none { it.isShown })
        assertEquals(null, runBlocking { DBHelper.queryHistory("b1004") })
    }
}
