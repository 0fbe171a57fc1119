package com.dz.business.personal

import android.view.View
import android.view.ViewGroup
import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalMR
import com.dz.business.personal.ui.dialog.CommonConfirmDialogComp
import com.dz.business.personal.ui.dialog.ExitAccountDialogComp
import com.dz.business.personal.ui.page.FontActivity
import com.dz.business.personal.ui.page.LogoutNoticeActivity
import com.dz.business.personal.ui.page.LogoutSuccessActivity
import com.dz.business.personal.ui.page.PrivacySettingActivity
import com.dz.business.personal.ui.page.SettingActivity
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.platform.common.ui.font.FontStyleManager
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.keepUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings page's account and text size rows: sign out asks, then signs the user out; account
 * deletion opens its notice, asks, sends the deletion and shows the deleted page, signed out; the
 * text size row opens the text size page, whose rows set the mode the app reads; the privacy row
 * opens the privacy setting page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingRowsJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule()

    @Before
    fun start() {
        LocalActivityMgr.register(app)
        clearActivities()
        PersonalModule().onCreate()
        keepUser("300001")
        AppSettings.setNickname("setting-rows-token")
        AppSettings.loginType = 1
    }

    private fun settingPage(): SettingActivity {
        PersonalMR.get().setting()!!.start()
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private inline fun <reified T : Any> open(started: android.content.Intent): T {
        assertEquals(T::class.java.name, started.component!!.className)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<android.app.Activity>, started).setup().get() as T
    }

    private inline fun <reified D : View> dialog(page: android.app.Activity): D? {
        val decor = page.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<D>().lastOrNull()
    }

    @Test
    fun signOutRowAsksThenSignsOut() {
        val page = settingPage()
        assertEquals(View.VISIBLE, page.mViewBinding.layoutLoginOut.visibility)

        page.mViewBinding.layoutLoginOut.performClick()
        idleUntil(5_000) { dialog<ExitAccountDialogComp>(page) != null }
        dialog<ExitAccountDialogComp>(page)!!.mViewBinding.tvSure.performClick()
        idleUntil(5_000) { page.mViewBinding.layoutLoginOut.visibility == View.GONE }

        assertFalse(AppSettings.isLogin())
        assertEquals(View.GONE, page.mViewBinding.layoutLoginOut.visibility)
    }

    @Test
    fun accountDeletionRowOpensItsNoticeAndDeletes() {
        val page = settingPage()
        page.mViewBinding.layoutLogout.performClick()
        val notice = open<LogoutNoticeActivity>(shadowOf(app).nextStartedActivity)

        notice.mViewBinding.tvLogout.performClick()
        idleUntil(5_000) { dialog<CommonConfirmDialogComp>(notice) != null }
        dialog<CommonConfirmDialogComp>(notice)!!.mViewBinding.tvPositive.performClick()
        idleUntil(5_000) { notice.isFinishing }

        open<LogoutSuccessActivity>(shadowOf(app).nextStartedActivity)
        assertFalse(AppSettings.isLogin())
    }

    @Test
    fun textSizeRowOpensTheTextSizePageWhichSetsTheMode() {
        val page = settingPage()
        page.mViewBinding.itemFontSetting.performClick()
        val font = open<FontActivity>(shadowOf(app).nextStartedActivity)
        font.mViewBinding.itemLarge.performClick()
        assertEquals(1, FontStyleManager.getUiStyleMode())
        assertEquals("✓", font.mViewBinding.itemLarge.rightTitle.toString())
        assertEquals("", font.mViewBinding.itemStandard.rightTitle.toString())
        KvConfig.uiStyleMode = 0 // later test classes expect the standard text size
    }

    @Test
    fun privacyRowOpensThePrivacySettingPage() {
        settingPage().mViewBinding.itemPrivacySetting.performClick()
        open<PrivacySettingActivity>(shadowOf(app).nextStartedActivity)
    }
}
