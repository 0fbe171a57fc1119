package com.dz.business.teen

import android.content.Intent
import android.os.Looper
import com.dz.business.base.teen.TeenMR
import com.dz.business.base.teen.TeenModeService
import com.dz.business.base.teen.intent.TeenPasswordIntent
import com.dz.business.main.ui.MainActivity
import com.dz.business.teen.network.TeenNetworkApi
import com.dz.business.teen.ui.compoment.TeenModeComp
import com.dz.business.teen.ui.page.EnterTeenActivity
import com.dz.business.teen.ui.page.TeenModeActivity
import com.dz.business.teen.ui.page.TeenPasswordActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.TeenModeRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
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
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * The teen-mode route, registered by TeenModule when the App starts, opens the teen-mode page with its explanation.
 * Teen mode on and off: the entry page's button leads to the password page, whose password (1160) turns teen mode
 * on; turning it off from the teen page asks for that password, refuses a wrong one and takes the right one.
 */
@RunWith(RobolectricTestRunner::class)
class TeenModeJobTest {
    @get:Rule val server = ApiServerRule()
    @get:Rule val teen = TeenModeRule()

    private val app get() = RuntimeEnvironment.getApplication()
    private val isTeenMode get() = TeenModeService.service.isTeenMode

    private fun next(): Intent = shadowOf(app).nextStartedActivity

    private fun openTeenPage(): TeenModeActivity {
        TeenMR.get().teenMode()!!.apply { selectTab = "personal" }.start() // the explanation is on the personal tab (the theatre tab comes first)
        return openTeenPage(next())
    }

    private fun openTeenPage(started: Intent): TeenModeActivity {
        assertEquals(TeenModeActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(TeenModeActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private fun openPasswordPage(): TeenPasswordActivity {
        val started = next()
        assertEquals(TeenPasswordActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(TeenPasswordActivity::class.java, started).setup().get()
    }

    private fun TeenPasswordActivity.submit(password: String, done: () -> Boolean) {
        mViewBinding.etPassword.setText(password)
        mViewBinding.tvSubmit.performClick()
        idleUntil(done = done)
    }

    @Test
    fun teenModeRouteOpensTheTeenPage() {
        // Activities of earlier tests stay on the static stack: route from the Application.
        clearActivities()
        val page = openTeenPage()
        assertEquals("青少年模式", page.title)
        val comp = page.findViewById<TeenModeComp>(R.id.teenModeComp)
        assertTrue(comp.mViewBinding.tvContent.text.contains(app.getString(R.string.teen_mode_content1)))
    }

    @Test
    fun settingAPasswordFromTheEntryPageTurnsTeenModeOn() {
        initUser()
        clearActivities()
        TeenMR.get().enterTeen()!!.start() // the personal page's teen-mode item
        val entry = Robolectric.buildActivity(EnterTeenActivity::class.java, next()).setup().get()
        entry.findViewById<TeenModeComp>(R.id.teenModeComp).mViewBinding.tvTurnOff.performClick()

        val page = openPasswordPage()
        assertEquals(app.getString(R.string.teen_set_password), page.title)
        page.submit("1234") { page.isFinishing }
        assertTrue(isTeenMode)
        assertEquals(1, server.count("1160"))
        assertFalse(openTeenPage(next()).isFinishing) // the teen page stays: the mode change was told before it opened
    }

    @Test
    fun turningTeenModeOnAtNightKeepsTheTeenPageOpen() {
        // 23:00 here: the night lock is for a return to the app, not for the user's own turning on (TeenUsageTimer.start's force)
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(SimpleTimeZone(((23 - utcHour + 36) % 24 - 12) * 3_600_000, "night"))
        initUser()
        clearActivities()
        TeenMR.get().teenSetPassword().start()
        val page = openPasswordPage()
        page.submit("1234") { page.isFinishing }
        assertTrue(isTeenMode)
        assertFalse(openTeenPage(next()).isFinishing)
    }

    @Test
    fun turningTeenModeOffAsksForThePasswordAndRefusesAWrongOne() {
        initUser()
        clearActivities()
        TeenNetworkApi.instance.passwordRequest().enterPwd("1234", TeenPasswordActivity.POLICY_SET).requestSync()
        assertTrue(isTeenMode)
        val teenPage = openTeenPage()
        assertFalse(teenPage.isFinishing)
        teenPage.findViewById<TeenModeComp>(R.id.teenModeComp).mViewBinding.tvTurnOff.performClick()

        val page = openPasswordPage()
        assertEquals(TeenPasswordIntent.TeenPasswordType.TYPE_TURN_OFF_TEEN_MODE, page.mViewModel.getRouteIntent()!!.type)
        page.submit("0000") { page.mViewModel.stateLiveData.value == page.mViewModel.wrongPasswordState }
        assertTrue(isTeenMode)
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the button's repeat-tap guard
        page.submit("1234") { page.isFinishing }
        assertFalse(isTeenMode)
        assertTrue(teenPage.isFinishing) // the teen page hears teen mode go off
        assertEquals(MainActivity::class.java.name, next().component!!.className)
    }
}
