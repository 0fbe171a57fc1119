package com.dz.business.personal

import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalLiveEvents
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.personal.ui.component.LoginNoLogoWechatComp
import com.dz.business.personal.ui.page.LoginEntranceActivity
import com.dz.business.personal.ui.page.LoginNoLogoMainActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.google.gson.JsonParser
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
 * Login ways: when the server offers WeChat and the device has no one-key SIM, the login route leads
 * to the login page that lists WeChat (first: no way was used before) and the phone way, with its
 * agreement box. (The WeChat tap itself asks the WeChat SDK, whose classes don't load under Robolectric.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LoginWaysJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule(apiData().apply {
        add("loginModes", JsonParser.parseString("""[{"loginMode": 3}, {"loginMode": 2}]"""))
    })

    @Test
    fun loginRouteOpensThePageListingTheOfferedWays() {
        clearActivities()
        PersonalModule().onCreate()
        AppSettings.setNickname("")
        AppSettings.languageCode = "300002"
        // A login success an earlier page heard stays in the channel while that page lives (a test's pages are
        // never destroyed); this page starts as in a fresh process.
        PersonalLiveEvents.getEvents().loginResult().setValue(0)

        PersonalMR.get().login().start()
        val entrance = Robolectric.buildActivity(LoginEntranceActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        var started = shadowOf(app).nextStartedActivity
        idleUntil { started = started ?: shadowOf(entrance).nextStartedActivity ?: shadowOf(app).nextStartedActivity; started != null }
        assertEquals(LoginNoLogoMainActivity::class.java.name, started!!.component!!.className)

        val page = Robolectric.buildActivity(LoginNoLogoMainActivity::class.java, started).setup().get()
        shadowOf(page.mainLooper).idle()
        val wechat = page.mViewBinding.layoutMainLogin.getChildAt(0) as LoginNoLogoWechatComp
        assertTrue(wechat.isSelected)
        assertEquals(1, page.mViewBinding.layoutOtherLogin.childCount)

        assertFalse(page.mViewModel.getPolicyChecked().value!!)
        page.mViewBinding.layoutPolicy.performClick()
        shadowOf(page.mainLooper).idle()
        assertTrue(page.mViewModel.getPolicyChecked().value!!)
        assertFalse(CommInfoUtil.isLogin())
    }
}
