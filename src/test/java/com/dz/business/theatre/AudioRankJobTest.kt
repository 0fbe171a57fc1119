package com.dz.business.theatre

import android.view.View
import com.dz.business.BusinessModuleInit
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.theatre.ui.component.AudioRankSubChannelComp
import com.dz.business.theatre.ui.fragment.AudioRankFragment
import com.dz.business.theatre.ui.page.AudioRankActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.viewsOf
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
 * Audio-book ranks: the page opens from its route (as the deep link's "flutter/AudioRankPage" starts it) with a tab
 * per rank channel and the ranks above an empty book list (the data file holds no audio books), no error layer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AudioRankJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun audioRankPageShowsItsChannelsAndAnEmptyList() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initUser()
        clearActivities()

        TheatreMR.get().audioRank().start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AudioRankActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(AudioRankActivity::class.java, started).setup().get()

        fun tab(): AudioRankFragment? =
            page.supportFragmentManager.fragments.filterIsInstance<AudioRankFragment>().firstOrNull { it.view != null }
        fun ranks(): List<String> {
            val rv = tab()?.mViewBinding?.rvSubChannel ?: return emptyList()
            return (0 until rv.childCount).mapNotNull { (rv.getChildAt(it) as? AudioRankSubChannelComp)?.mViewBinding?.tvTitle?.text?.toString() }
        }
        idleUntil { ranks().isNotEmpty() }
        assertTrue(server.count("1424") >= 1)
        assertEquals(3, page.mViewBinding.vp.adapter!!.itemCount)
        assertEquals(listOf("Hot", "Most followed"), ranks())
        assertEquals(0, tab()!!.mViewBinding.rvBookList.childCount)
        assertTrue(viewsOf(page.window.decorView, StatusComponent::class.java).none { it.visibility == View.VISIBLE })
    }
}
