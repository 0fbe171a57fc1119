package com.dz.business.personal

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.personal.PersonalMR
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.personal.ui.component.ProfileCollectVideoItemComp
import com.dz.business.personal.ui.page.profile.ProfileCollectFragment
import com.dz.business.personal.ui.page.profile.ProfileCollectVideoFragment
import com.dz.business.personal.ui.page.profile.ProfileHomeActivity
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.keepUser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A user's profile (route profile_home): its collect tab's categories come from the server (1415)
 * and the video page lists the dramas that user follows (1416).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ProfileCollectJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule()

    @Test
    fun videoPageListsTheUsersFollows() {
        LocalActivityMgr.register(app)
        keepUser("300021")
        PersonalNetwork.get().addToShelf().setPlayParams("b1002", null, null, TierPlaySourceVo()).requestSync()

        PersonalModule().onCreate()
        PersonalMR.get().profileHome().apply { uid = "300021"; nickname = "Mia" }.start()
        val host = Robolectric.buildActivity(ProfileHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val tab = host.supportFragmentManager.fragments.filterIsInstance<ProfileCollectFragment>().single()

        fun names() = tab.childFragmentManager.fragments.filterIsInstance<ProfileCollectVideoFragment>().flatMap { page ->
            val rv = page.mViewBinding.recyclerView
            (0 until rv.childCount).mapNotNull { rv.getChildAt(it) as? ProfileCollectVideoItemComp }
        }.map { it.mViewBinding.tvName.text.toString() }
        idleUntil { names().isNotEmpty() }
        assertEquals("Mia", host.mViewBinding.tvName.text.toString())
        assertEquals(4, tab.mViewBinding.rvCategory.adapter!!.itemCount)
        assertEquals(listOf("Paper Moons"), names())
    }
}
