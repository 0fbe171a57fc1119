package com.dz.business.personal

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.personal.ui.component.ProfileCollectVideoItemComp
import com.dz.business.personal.ui.page.profile.ProfileCollectFragment
import com.dz.business.personal.ui.page.profile.ProfileCollectVideoFragment
import com.dz.foundation.base.module.AppModule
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
 * The profile's collect tab: its categories come from the server (1415) and its video page lists
 * the dramas the profile's user follows (1416).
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
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        AppSettings.languageCode = "300021"
        PersonalNetwork.get().addToShelf().setPlayParams("b1002", null, null, TierPlaySourceVo()).requestSync()

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = ProfileCollectFragment().apply { arguments = Bundle().apply { putString("user_id", "300021") } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        fun names() = host.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ProfileCollectVideoFragment>().flatMap { page ->
                val rv = page.mViewBinding.recyclerView
                (0 until rv.childCount).mapNotNull { rv.getChildAt(it) as? ProfileCollectVideoItemComp }
            }.map { it.mViewBinding.tvName.text.toString() }
        repeat(250) {
            shadowOf(host.mainLooper).idle()
            if (names().isNotEmpty()) return@repeat
            Thread.sleep(20)
        }
        assertEquals(4, tab.mViewBinding.rvCategory.adapter!!.itemCount)
        assertEquals(listOf("Paper Moons"), names())
    }
}
