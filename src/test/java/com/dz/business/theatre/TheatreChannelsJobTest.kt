package com.dz.business.theatre

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dz.business.BusinessModuleInit
import com.dz.business.base.theatre.TheatreTabService
import com.dz.business.theatre.refactor.page.subTab.TheatreTabBarFragment
import com.dz.business.theatre.refactor.page.theatre.TheatreFragment
import com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardBookItemComp
import com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardComp
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The theatre tab: its page (1125) shows the channel group with its channels and the selected channel's dramas; a channel tag shows that channel's (1126). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class TheatreChannelsJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun theatreTabShowsItsChannelsAndAChannelsDramas() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initUser()

        val page = TheatreTabService.service.getHomeFragment() as TheatreFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        fun tabBar() = page.childFragmentManager.fragments.filterIsInstance<TheatreTabBarFragment>().firstOrNull { it.view != null }
        fun dramas(): List<String> {
            val rv = tabBar()?.mViewBinding?.rvComponents ?: return emptyList()
            val rows = (0 until rv.childCount).mapNotNull { (rv.getChildAt(it) as? ThreeCardComp)?.mViewBinding?.rv }
            return rows.flatMap { row -> (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? ThreeCardBookItemComp)?.mViewBinding?.tvBookName?.text?.toString() } }
        }

        idleUntil { dramas().isNotEmpty() }
        assertEquals(listOf("剧场"), texts(page.mViewBinding.llTabs))
        assertEquals(listOf("Recommended", "Romance", "Suspense"), texts(tabBar()!!.mViewBinding.rvTabs))
        assertEquals(listOf("Night Market"), dramas())

        find(tabBar()!!.mViewBinding.rvTabs, "Suspense")!!.performClick()
        idleUntil { dramas() == listOf("The Last Ferry") }
        assertEquals(listOf("The Last Ferry"), dramas())
    }

    private fun texts(root: View): List<String> =
        if (root is TextView) listOf(root.text.toString())
        else if (root is ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it)) } else emptyList()

    private fun find(root: View, text: String): View? {
        if (root is ViewGroup) (0 until root.childCount).forEach { i ->
            val child = root.getChildAt(i)
            if (texts(child) == listOf(text)) return child
            find(child, text)?.let { return it }
        }
        return null
    }
}
