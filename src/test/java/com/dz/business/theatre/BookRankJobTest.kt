package com.dz.business.theatre

import com.dz.business.BusinessModuleInit
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.theatre.ui.component.BookRankItemComp
import com.dz.business.theatre.ui.fragment.BookRankFragment
import com.dz.business.theatre.ui.page.BookRankActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Rank lists: the rank page opens from its route with a tab per channel and lists the channel's dramas by heat. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class BookRankJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun rankPageListsTheDefaultChannelsDramasByHeat() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initUser()
        clearActivities()

        TheatreMR.get().bookRank().start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BookRankActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(BookRankActivity::class.java, started).setup().get()

        fun names(tab: Int): List<String> {
            val fragment = page.fragments.getOrNull(tab) as? BookRankFragment ?: return emptyList()
            if (fragment.view == null) return emptyList()
            val rv = fragment.mViewBinding.rvBookList
            return (0 until rv.childCount).mapNotNull { (rv.getChildAt(it) as? BookRankItemComp)?.mViewBinding?.tvBookName?.text?.toString() }
        }
        // A tab per channel of the data file; the first is the default and lists its one drama.
        idleUntil { names(0).isNotEmpty() }
        assertEquals(3, page.channelList.size)
        assertEquals(listOf("Night Market"), names(0))

        // The second channel loads when its tab is shown, its dramas by heat under the default sub-rank "Hot".
        page.mViewBinding.vp.currentItem = 1
        idleUntil { names(1).size == 2 }
        assertEquals(listOf("Paper Moons", "Salt and Snow"), names(1))
    }
}
