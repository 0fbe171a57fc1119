package com.dz.business.personal

import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalMR
import com.dz.business.personal.ui.page.MyAccountActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Account: the my-account page opens from its route and shows the kept balances in their short forms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyAccountJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule()

    @Test
    fun accountPageOpensFromItsRouteAndShowsTheBalances() {
        clearActivities()
        PersonalModule().onCreate()
        AppSettings.rechargedBalance = 150000L
        AppSettings.lastRefreshMillis = -1L

        PersonalMR.get().goToMyAccount()!!.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MyAccountActivity::class.java.name, started.component!!.className)

        val page = Robolectric.buildActivity(MyAccountActivity::class.java, started).setup().get()
        shadowOf(page.mainLooper).idle()
        assertEquals("10万+", page.mViewBinding.tvKandianRechargedBalance.text.toString())
        assertEquals("--", page.mViewBinding.tvKandianRewardBalance.text.toString())
    }
}
