package com.dz.business.personal

import android.app.NotificationManager
import android.provider.Settings
import android.widget.TextView
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.UserInfoKV
import com.dz.business.base.data.bean.UserInfo
import com.dz.business.download.ui.DownloadBookListActivity
import com.dz.business.personal.ui.page.FontActivity
import com.dz.business.personal.ui.dialog.ExitAccountDialogComp
import com.dz.business.personal.ui.page.LoginEntranceActivity
import com.dz.business.personal.ui.page.SettingActivity
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.business.personal.ui.page.qrcode.ScanQrcodeActivity
import com.dz.business.styles.style1.personal.ui.page.PersonalFragment2Style1
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.DensityUtil
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.oneKeySim
import com.dz.testutil.viewsOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The personal centre (the main page's personal tab) asks the server for the user's info (1401) and shows the user's name,
 * its scan button opens the QR scan page, its push tip's button the notification settings and its download entrance
 * the download page; a user signed in from its header is shown by name, and signed out on the settings page no more;
 * a text size chosen on the text size page resizes its entrances while it stays open.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalCentreJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun theCentreShowsTheNameTheServerGives() {
        initUser()
        UserInfoKV.save(UserInfo()) // no name kept from an earlier test
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = PersonalFragment2Style1()
        host.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()

        // apiserver: a device user is named "User<userId>"
        val name = "User" + AppSettings.uid
        idleUntil { page.mViewBinding.tvCollapseName.text.toString() == name }
        assertEquals(name, page.mViewBinding.tvCollapseName.text.toString())

        page.mViewBinding.btnScanQrcode.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ScanQrcodeActivity::class.java.name, started?.component?.className)

        // notifications off: the push tip's "去开启" opens the app's notification settings
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        page.mViewBinding.tvPushOpenSetting.performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.action)

        page.mViewBinding.itemDownload.performClick()
        assertEquals(DownloadBookListActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
        host.destroy()
    }

    @Test
    fun aUserSignedInFromTheHeaderIsShownByNameUntilSignedOut() {
        val app = RuntimeEnvironment.getApplication()
        LocalActivityMgr.register(app)
        clearActivities()
        initUser()
        AppSettings.setNickname("") // signed out
        UserInfoKV.save(UserInfo())
        PersonalModule().onCreate()
        oneKeySim("13800000001") // apiserver-data.json: Reader One
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            val page = PersonalFragment2Style1()
            host.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
            fun shownName() = viewsOf(page.mViewBinding.layoutHeader, TextView::class.java).single().text.toString()
            idleUntil { server.count("1401") > 0 }
            assertEquals("点击登录", shownName())

            page.mViewBinding.layoutHeader.performClick()
            Robolectric.buildActivity(LoginEntranceActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            idleUntil { shownName() == "Reader One" }
            assertEquals("Reader One", shownName())
            assertEquals("Reader One", page.mViewBinding.tvCollapseName.text.toString())

            page.mViewBinding.ivSetting.performClick()
            val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            settings.mViewBinding.layoutLoginOut.performClick()
            val decor = settings.window.decorView as android.view.ViewGroup
            fun exitDialog() = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<ExitAccountDialogComp>().lastOrNull()
            idleUntil(5_000) { exitDialog() != null }
            exitDialog()!!.mViewBinding.tvSure.performClick()
            idleUntil(5_000) { shownName() == "点击登录" }
            assertEquals("点击登录", shownName())
        } finally {
            System.clearProperty(OneKeyLoginManager.PHONE_PROPERTY)
            host.destroy()
        }
    }

    @Test
    fun aTextSizeChosenResizesTheCentre() {
        initUser()
        KvConfig.uiStyleMode = 0
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = PersonalFragment2Style1()
        host.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
        assertEquals(DensityUtil.dpToPx(26), page.mViewBinding.btnEditEnter.layoutParams.height)

        val font = Robolectric.buildActivity(FontActivity::class.java).setup()
        try {
            font.get().mViewBinding.itemLarge.performClick()
            idleUntil(3_000) { page.mViewBinding.btnEditEnter.layoutParams.height == DensityUtil.dpToPx(29) }
            assertEquals(DensityUtil.dpToPx(29), page.mViewBinding.btnEditEnter.layoutParams.height)
        } finally {
            KvConfig.uiStyleMode = 0 // later tests expect the standard text size
            font.destroy()
            host.destroy()
        }
    }
}
