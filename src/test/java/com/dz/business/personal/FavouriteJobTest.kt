package com.dz.business.personal

import android.content.Intent
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.detail.intent.VideoListIntent
import com.dz.business.detail.initDetail
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.personal.ui.component.ProfileCollectAudioItemComp
import com.dz.business.personal.ui.page.FavouriteActivity
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.RouteIntentCache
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

/** The favourite page (route personal/favourite) lists the dramas the user follows (1417); a tap on one plays it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FavouriteJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule()

    @Test
    fun favouritePageListsTheFollowedDramasAndATapPlaysOne() {
        LocalActivityMgr.register(app)
        initDetail(app) // the player's route
        keepUser("300021")
        PersonalNetwork.get().addToShelf().setPlayParams("b1002", null, null, TierPlaySourceVo()).requestSync()

        PersonalModule().onCreate()
        RouteIntent.newIntent("personal/favourite").start()
        val page = Robolectric.buildActivity(FavouriteActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        fun rows(): List<ProfileCollectAudioItemComp> {
            val rv = page.mViewBinding.rvList
            return (0 until rv.childCount).mapNotNull { rv.getChildAt(it) as? ProfileCollectAudioItemComp }
        }
        idleUntil { rows().isNotEmpty() }
        assertEquals(listOf("Paper Moons"), rows().map { it.mViewBinding.tvName.text.toString() })

        rows()[0].mViewBinding.root.performClick()
        var play: Intent? = null
        idleUntil { play = shadowOf(app).nextStartedActivity; play != null } // the player starts after the history lookup on IO
        assertEquals(NewPlayDetailActivity::class.java.name, play!!.component!!.className)
        assertEquals("b1002", (RouteIntentCache.getInstance().get(play!!.getStringExtra("com.dz.foundation.router.RouteIntent.id")) as VideoListIntent).bookId)
    }
}
