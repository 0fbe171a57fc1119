package com.dz.business.personal

import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.BBaseKV
import com.dz.business.base.personal.PersonalMR
import com.dz.business.personal.ui.page.MessageSettingActivity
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

/**
 * Settings (message settings): turning a push subscription off sends the switch to the server (1106); once it is
 * taken the switch stays off and the stored subscription follows (a refused upload turns the switch back on).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class PushSubscriptionJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun turningTheSignInSubscriptionOffIsTakenAndKept() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initUser()
        clearActivities()
        BBaseKV.subscribeSignInStatus = 1

        PersonalMR.get().messageSetting()!!.start()
        val started = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(MessageSettingActivity::class.java, started).setup().get()
        shadowOf(page.mainLooper).idle()
        val b = page.mViewBinding
        assertEquals(true, b.layoutSignIn.isChecked)

        b.layoutSignIn.isChecked = false
        idleUntil { BBaseKV.subscribeSignInStatus == 0 }
        assertEquals(0, BBaseKV.subscribeSignInStatus)
        assertEquals(1, server.count("1106"))
        assertEquals(false, b.layoutSignIn.isChecked)
    }
}
