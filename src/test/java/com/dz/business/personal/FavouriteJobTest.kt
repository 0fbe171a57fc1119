package com.dz.business.personal

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.personal.ui.component.ProfileCollectAudioItemComp
import com.dz.business.personal.ui.page.FavouriteActivity
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.router.RouteIntent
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

/** The favourite page (route personal/favourite) lists the dramas the user follows (1417). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FavouriteJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule()

    @Test
    fun favouritePageListsTheFollowedDramas() {
        LocalActivityMgr.register(app)
        keepUser("300021")
        PersonalNetwork.get().addToShelf().setPlayParams("b1002", null, null, TierPlaySourceVo()).requestSync()

        PersonalModule().onCreate()
        RouteIntent.newIntent("personal/favourite").start()
        val page = Robolectric.buildActivity(FavouriteActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        fun names(): List<String> {
            val rv = page.mViewBinding.rvList
            return (0 until rv.childCount).mapNotNull { rv.getChildAt(it) as? ProfileCollectAudioItemComp }
                .map { it.mViewBinding.tvName.text.toString() }
        }
        idleUntil { names().isNotEmpty() }
        assertEquals(listOf("Paper Moons"), names())
    }
}
