package com.dz.business.watching

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dz.business.BusinessModuleInit
import com.dz.business.base.load.DBHelper
import com.dz.business.base.watching.WatchingFragmentService
import com.dz.business.watching.ui.page.WatchingFragment
import com.dz.business.watching.ui.page.tabs.FollowTabFragment
import com.dz.business.watching.ui.page.tabs.HistoryTabFragment
import com.dz.foundation.base.service.ServiceRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's watching tab: its page comes from the module's service, and lists the followed and the watched dramas. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WatchingTabJobTest {

    @Test
    fun watchingTabListsFollowedAndWatchedDramas() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        runBlocking {
            DBHelper.insertOrUpdateHistory(
                "w1", "Followed drama", "cover", "author", null, "c2", 2, false, 0, "sc", "home", "推荐",
                null, 10, null, false, 1, "", -1, null, null
            )
            DBHelper.insertOrUpdateHistory(
                "w2", "Watched drama", "cover", "author", null, "c5", 5, false, 0, "sc", "home", "推荐",
                null, 10, null, false, 1, "", -1, null, null
            )
            DBHelper.syncFavoriteState("w1", true)
        }

        // The main screen gets the tab's page from the service, as MainRepository does.
        val page = ServiceRegistry.get(WatchingFragmentService::class.java)!!.getWatchingFragment() as WatchingFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(activity.mainLooper).idle()

        assertEquals(2, page.mViewBinding.vp.adapter!!.itemCount)
        val follow = page.childFragmentManager.fragments.filterIsInstance<FollowTabFragment>().single()
        settle { "Followed drama  第2集" in texts(follow.requireView()) } // rows load off the main thread
        assertFalse(FollowTabFragment.isEmpty())
        // Rows other tests left in the shared database may be listed too.
        val followed = texts(follow.requireView())
        assertTrue("Followed drama  第2集" in followed)
        assertFalse("Watched drama  第5集" in followed)
        assertEquals(View.VISIBLE, page.mViewBinding.llEdit.visibility)

        page.mViewBinding.vp.setCurrentItem(1, false)
        val watched = listOf("Followed drama  第2集", "Watched drama  第5集")
        fun history() = page.childFragmentManager.fragments.filterIsInstance<HistoryTabFragment>().singleOrNull()?.view
        settle { history()?.let { texts(it).containsAll(watched) } == true }
        assertTrue(texts(history()!!).containsAll(watched))
    }

    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is android.widget.TextView && v.visibility == View.VISIBLE) out.add(v.text.toString())
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return out
    }
}
