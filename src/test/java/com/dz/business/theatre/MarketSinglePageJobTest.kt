package com.dz.business.theatre

import com.dz.business.BusinessModuleInit
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.theatre.refactor.page.theatre.MarketSinglePageFragment
import com.dz.business.theatre.ui.component.MarketSinglePageItemComp
import com.dz.business.theatre.ui.page.MarketSinglePageActivity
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

/** Book-city page: opened from its route for a channel, it shows the page title and the channel's dramas (1126). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class MarketSinglePageJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun bookCityPageListsTheChannelsDramas() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initUser()
        clearActivities()

        TheatreMR.get().marketSinglePage().apply {
            title = "Romance hits"
            channelId = "2"
        }.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MarketSinglePageActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(MarketSinglePageActivity::class.java, started).setup().get()

        fun names(): List<String> {
            val fragment = page.supportFragmentManager.fragments.filterIsInstance<MarketSinglePageFragment>().firstOrNull()
            if (fragment?.view == null) return emptyList()
            val rv = fragment.mViewBinding.rvContent
            return (0 until rv.childCount).mapNotNull { (rv.getChildAt(it) as? MarketSinglePageItemComp)?.mViewBinding?.tvTitle?.text?.toString() }
        }
        idleUntil { names().size >= 2 }
        assertEquals(listOf("Paper Moons", "Salt and Snow"), names())
    }
}
