package com.dz.business.personal

import android.view.ViewGroup
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalLiveEvents
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.personal.ui.component.LoginNoLogoByOneKeyFirstComp
import com.dz.business.personal.ui.component.LoginNoLogoWechatComp
import com.dz.business.personal.ui.dialog.LoginAgreeProtocolNoLogoDialogComp
import com.dz.business.personal.ui.page.LoginEntranceActivity
import com.dz.business.personal.ui.page.LoginNoLogoByOneKeyActivity
import com.dz.business.personal.ui.page.LoginNoLogoMainActivity
import com.dz.business.personal.ui.page.LoginNoLogoPhoneCodeActivity
import com.dz.business.personal.util.UserInfoUtil
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.oneKeySim
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Login ways: when the server offers WeChat and the device has no one-key SIM, the login route leads
 * to the login page that lists WeChat (first: no way was used before) and the phone way, with its
 * agreement box; WeChat tapped with the box unticked asks to agree first, and agreeing goes on to WeChat
 * (absent here). With a one-key SIM the page lists the one-key way too, which signs in by the SIM's number; signed out,
 * the page offers that way first. The phone
 * way opens the phone-code page, which has a code sent to the typed number and signs in with it.
 * (The WeChat SDK's classes load on this JVM only instrumented.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class, instrumentedPackages = ["com.tencent.mm.opensdk"])
class LoginWaysJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule(apiData().apply {
        add("loginModes", JsonParser.parseString("""[{"loginMode": 3}, {"loginMode": 1}, {"loginMode": 2}]"""))
    })

    @After
    fun stop() {
        System.clearProperty(OneKeyLoginManager.PHONE_PROPERTY)
    }

    private fun openLoginPage(userId: String): LoginNoLogoMainActivity {
        // On the main thread, before a page's requests ask for the app from a worker.
        com.blankj.utilcode.util.Utils.init(app)
        LocalActivityMgr.register(app)
        clearActivities()
        PersonalModule().onCreate()
        AppSettings.setNickname("")
        AppSettings.uid = userId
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
        return page
    }

    private fun agreeDialog(page: LoginNoLogoMainActivity): LoginAgreeProtocolNoLogoDialogComp? {
        val decor = page.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<LoginAgreeProtocolNoLogoDialogComp>().lastOrNull()
    }

    @Test
    fun loginRouteOpensThePageListingTheOfferedWays() {
        val page = openLoginPage("300002")
        val wechat = page.mViewBinding.layoutMainLogin.getChildAt(0) as LoginNoLogoWechatComp
        assertTrue(wechat.isSelected)
        assertEquals(1, page.mViewBinding.layoutMainLogin.childCount)
        assertEquals(1, page.mViewBinding.layoutOtherLogin.childCount)

        assertFalse(page.mViewModel.getPolicyChecked().value!!)
        page.mViewBinding.layoutPolicy.performClick()
        shadowOf(page.mainLooper).idle()
        assertTrue(page.mViewModel.getPolicyChecked().value!!)
        assertFalse(CommInfoUtil.isLogin())
    }

    @Test
    fun wechatWithTheBoxUntickedAsksToAgreeThenGoesOn() {
        val page = openLoginPage("300005")
        val wechat = page.mViewBinding.layoutMainLogin.getChildAt(0) as LoginNoLogoWechatComp
        wechat.performClick()
        idleUntil { agreeDialog(page) != null }
        val dialog = agreeDialog(page)
        assertNotNull(dialog)
        assertFalse(page.mViewModel.getPolicyChecked().value!!)

        dialog!!.mViewBinding.tvAgree.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertNull(agreeDialog(page))
        assertTrue(page.mViewModel.getPolicyChecked().value!!)
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        assertFalse(CommInfoUtil.isLogin())
    }

    @Test
    fun phoneWaySignsInWithTheCodeSentToTheNumber() {
        val page = openLoginPage("300007")
        page.mViewBinding.layoutOtherLogin.getChildAt(0).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LoginNoLogoPhoneCodeActivity::class.java.name, started.component!!.className)

        val phonePage = Robolectric.buildActivity(LoginNoLogoPhoneCodeActivity::class.java, started).setup().get()
        with(phonePage.mViewBinding) {
            etPhone.setText("13800000001") // apiserver-data.json: Reader One
            tvGetCode.performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
            etCode.setText("123456")
            layoutPolicy.performClick()
            tvLogin.performClick()
        }
        idleUntil { phonePage.isFinishing }
        assertTrue(CommInfoUtil.isLogin())
        assertEquals("100001", AppSettings.uid)
        assertTrue(page.isFinishing)
    }

    private fun oneKeyComp(page: LoginNoLogoMainActivity): LoginNoLogoByOneKeyFirstComp {
        var oneKey: LoginNoLogoByOneKeyFirstComp? = null
        idleUntil {
            oneKey = (0 until page.mViewBinding.layoutMainLogin.childCount).map { page.mViewBinding.layoutMainLogin.getChildAt(it) }
                .filterIsInstance<LoginNoLogoByOneKeyFirstComp>().firstOrNull()
            oneKey != null
        }
        return oneKey!!
    }

    @Test
    fun oneKeyWaySignsInByTheSimsNumber() {
        oneKeySim("13800000002") // apiserver-data.json: a member

        val page = openLoginPage("300006")
        val oneKey = oneKeyComp(page)
        assertFalse(oneKey.isSelected)
        oneKey.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LoginNoLogoByOneKeyActivity::class.java.name, started.component!!.className)

        val oneKeyPage = Robolectric.buildActivity(LoginNoLogoByOneKeyActivity::class.java, started).setup().get()
        idleUntil { oneKeyPage.isFinishing }
        assertTrue(CommInfoUtil.isLogin())
        assertEquals("100002", AppSettings.uid)
        assertTrue(page.isFinishing)

        // Signed out, the login page offers the way used last first (selected), WeChat after it.
        UserInfoUtil.signOut()
        val again = openLoginPage("300006")
        assertTrue(oneKeyComp(again).isSelected)
        assertFalse((again.mViewBinding.layoutMainLogin.getChildAt(0) as LoginNoLogoWechatComp).isSelected)
    }
}
