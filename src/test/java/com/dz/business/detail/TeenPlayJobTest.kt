package com.dz.business.detail

import com.dz.business.BusinessModuleInit
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.teen.network.TeenNetworkApi
import com.dz.business.teen.ui.page.TeenPasswordActivity
import com.dz.business.theatre.ui.component.TheaterDetailBasicInfoComp
import com.dz.business.theatre.ui.page.TheaterDetailActivity
import com.dz.foundation.router.RouteIntentCache
import com.dz.testutil.ApiServerRule
import com.dz.testutil.TeenModeRule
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

/** Job "play a drama in teen mode": the drama page's play button goes through the teen route to the player page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TeenPlayJobTest {
    @get:Rule val server = ApiServerRule()
    @get:Rule val teen = TeenModeRule()

    @Test
    fun playInTeenModeOpensThePlayerAtTheDrama() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initDetail(app)
        initUser()
        clearActivities()
        // Teen mode on as the password page sets it (1160): the server's answers carry it from then on.
        TeenNetworkApi.instance.passwordRequest().enterPwd("1234", TeenPasswordActivity.POLICY_SET).requestSync()
        assertTrue(CommInfoUtil.isTeenMode())

        TheatreMR.get().theaterDetail()!!.apply { bookId = "b1001" }.start()
        val page = Robolectric.buildActivity(TheaterDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun info() = viewsOf(page.window.decorView, TheaterDetailBasicInfoComp::class.java).firstOrNull()
        idleUntil { info()?.mViewBinding?.tvBookName?.text?.toString() == "The Last Ferry" }
        info()!!.mViewBinding.btnPlay.performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(NewPlayDetailActivity::class.java.name, started.component!!.className)
        assertEquals(DetailMR.PLAYER_DETAIL_TEEN, RouteIntentCache.getInstance().get(started.getStringExtra("com.dz.foundation.router.RouteIntent.id"))!!.action)
        val player = Robolectric.buildActivity(NewPlayDetailActivity::class.java, started).setup().get()
        idleUntil { player.videoViewHolder != null }
        assertEquals("b1001", player.videoViewHolder!!.mData!!.bookId)
    }
}
