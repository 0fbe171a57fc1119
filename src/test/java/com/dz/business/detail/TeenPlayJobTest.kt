package com.dz.business.detail

import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.theatre.ui.component.TheaterDetailBasicInfoComp
import com.dz.business.theatre.ui.page.TheaterDetailActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.viewsOf
import org.junit.After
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

    @After
    fun tearDown() = AppSettings.instance.setPageTitleLength(0)

    @Test
    fun playInTeenModeOpensThePlayerAtTheDrama() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initDetail(app)
        initUser()
        clearActivities()
        AppSettings.instance.setPageTitleLength(1) // teen mode on (the password page writes it)
        assertTrue(CommInfoUtil.isTeenMode())

        TheatreMR.get().theaterDetail()!!.apply { bookId = "b1001" }.start()
        val page = Robolectric.buildActivity(TheaterDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun info() = viewsOf(page.window.decorView, TheaterDetailBasicInfoComp::class.java).firstOrNull()
        idleUntil { info()?.mViewBinding?.tvBookName?.text?.toString() == "The Last Ferry" }
        info()!!.mViewBinding.btnPlay.performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(NewPlayDetailActivity::class.java.name, started.component!!.className)
        val player = Robolectric.buildActivity(NewPlayDetailActivity::class.java, started).setup().get()
        idleUntil { player.videoViewHolder != null }
        assertEquals("b1001", player.videoViewHolder!!.mData!!.bookId)
    }
}
