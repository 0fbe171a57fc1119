package com.dz.business.personal

import android.app.NotificationManager
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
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
 * taken the switch stays off and the stored subscription follows (a refused upload turns the switch back on). One
 * turned on while notifications are off is sent once they are on and the app is back in front.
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

    @Test
    fun aSubscriptionTurnedOnWithNotificationsOffIsSentWhenTheyAreOn() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initUser()
        clearActivities()
        BBaseKV.subscribeSignInStatus = 1
        BBaseKV.subscribePayToFreeStatus = 0

        PersonalMR.get().messageSetting()!!.start()
        val page = Robolectric.buildActivity(MessageSettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(page.mainLooper).idle()
        val b = page.mViewBinding
        b.layoutSignIn.isChecked = false
        idleUntil { BBaseKV.subscribeSignInStatus == 0 }

        // Notifications turned off in the system settings, then the app back in front.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        page.onForeground(page)
        b.layoutVipToFree.isChecked = true
        notifications.setNotificationsEnabled(true)
        page.onForeground(page)
        idleUntil { BBaseKV.subscribePayToFreeStatus == 1 }

        assertEquals(1, BBaseKV.subscribePayToFreeStatus)
        val sent = server.push(AppSettings.uid)
        assertEquals(0, sent["signIn"]?.asInt)
        assertEquals(1, sent["payToFree"]?.asInt)
    }
}
