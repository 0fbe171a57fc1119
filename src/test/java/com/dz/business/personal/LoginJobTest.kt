package com.dz.business.personal

import android.os.Looper
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.personal.intent.LoginCallback
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.personal.ui.page.LoginEntranceActivity
import com.dz.business.personal.ui.page.LoginNoLogoPhoneCodeActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.keepUser
import com.dz.testutil.oneKeySim
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Login: the login route opens the login entrance, which signs in by one-key (the device's SIM
 * number) and keeps the user's id and token that later requests send, and a member's membership; the page that
 * asked hears the success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule()

    @After
    fun stop() {
        System.clearProperty(OneKeyLoginManager.PHONE_PROPERTY)
        AppSettings.vipStatus = 0
    }

    @Test
    fun oneKeySignInFromTheLoginRouteKeepsTheUsersToken() {
        clearActivities()
        PersonalModule().onCreate()
        AppSettings.setNickname("")
        keepUser("300001")
        oneKeySim("13800000002") // apiserver-data.json: a member

        var result = ""
        var successes = 0
        val login = PersonalMR.get().login()
        login.setRouteCallback("LoginJobTest", object : LoginCallback {
            override fun onLoginSuccess() {
                result = "success"
                successes++
            }

            override fun onLoginError(code: Int, msg: String) {
                result = "failed: $msg"
            }
        })
        login.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LoginEntranceActivity::class.java.name, started.component!!.className)

        val page = Robolectric.buildActivity(LoginEntranceActivity::class.java, started).setup().get()
        idleUntil { result.isNotEmpty() }
        assertEquals("success", result)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, successes) // the opener hears of the login once
        assertTrue(CommInfoUtil.isLogin())
        assertEquals("100002", AppSettings.uid)
        assertEquals(1, AppSettings.vipStatus)
        assertTrue(page.isFinishing)
        // The success is not kept for pages opened later: a login page opened after a logout stays open.
        val next = Robolectric.buildActivity(LoginNoLogoPhoneCodeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(next.isFinishing)
    }
}
