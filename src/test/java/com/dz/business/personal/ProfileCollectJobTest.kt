package com.dz.business.personal

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.personal.PersonalMR
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.personal.ui.component.ProfileCollectVideoItemComp
import com.dz.business.personal.ui.page.profile.ProfileCollectFragment
import com.dz.business.personal.ui.page.profile.ProfileCollectVideoFragment
import com.dz.business.personal.ui.page.profile.ProfileHomeActivity
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.stub.apiserver.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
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
    private val server = ApiServer(0).publish()

    @After
    fun stop() = server.stop()

    @Test
    fun videoPageListsTheUsersFollows() {
        AppModule.attachBaseContext(app)
        LocalActivityMgr.register(app)
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        AppSettings.languageCode = "300021"
        PersonalNetwork.get().addToShelf().setPlayParams("b1002", null, null, TierPlaySourceVo()).requestSync()

        PersonalModule().onCreate()
        PersonalMR.get().profileHome().apply { uid = "300021"; nickname = "Mia" }.start()
        val host = Robolectric.buildActivity(ProfileHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val tab = host.supportFragmentManager.fragments.filterIsInstance<ProfileCollectFragment>().single()

        fun names() = tab.childFragmentManager.fragments.filterIsInstance<ProfileCollectVideoFragment>().flatMap { page ->
            val rv = page.mViewBinding.recyclerView
            (0 until rv.childCount).mapNotNull { rv.getChildAt(it) as? ProfileCollectVideoItemComp }
        }.map { it.mViewBinding.tvName.text.toString() }
        val until = System.currentTimeMillis() + 10_000
        while (names().isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(host.mainLooper).idle()
            Thread.sleep(20)
        }
        assertEquals("Mia", host.mViewBinding.tvName.text.toString())
        assertEquals(4, tab.mViewBinding.rvCategory.adapter!!.itemCount)
        assertEquals(listOf("Paper Moons"), names())
    }
}
