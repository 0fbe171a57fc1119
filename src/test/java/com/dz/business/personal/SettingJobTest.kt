package com.dz.business.personal

import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.BookSourceRequest
import com.dz.business.base.personal.PersonalMR
import com.dz.business.personal.ui.page.AboutUsActivity
import com.dz.business.personal.ui.page.SettingActivity
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.google.gson.JsonParser
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Settings: the setting route opens the settings page, which shows the cache's size; clearing the
 * cache deletes its files and the size shown goes back to zero. Its about row opens the about page
 * with the app's version, the one every request's header carries. Its autoplay switch keeps the setting the feed
 * reads to play the next drama, and the page opened again shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun settingRouteOpensThePageAndClearingTheCacheResetsItsSize() {
        AppModule.attachBaseContext(app)
        clearActivities()
        PersonalModule().onCreate()
        val cached = File(app.cacheDir, "setting-test.bin").apply { writeBytes(ByteArray(4096)) }

        PersonalMR.get().setting()!!.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(SettingActivity::class.java, started).setup().get()
        val row = page.mViewBinding.layoutClearCache
        idleUntil(5_000) { row.rightTitle?.toString() == "4.00/KB" }
        assertEquals("4.00/KB", row.rightTitle?.toString())

        row.performClick()
        idleUntil(5_000) { row.rightTitle?.toString() == "0.0/KB" }
        assertEquals("0.0/KB", row.rightTitle?.toString())
        assertFalse(cached.exists())
    }

    @Test
    fun autoplaySwitchIsKeptAndShownWhenTheSettingsOpenAgain() {
        AppModule.attachBaseContext(app)
        clearActivities()
        PersonalModule().onCreate()
        AppSettings.setAutoPlayNext(false)
        fun open(): SettingActivity {
            PersonalMR.get().setting()!!.start()
            return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        }
        val page = open()
        assertFalse(page.mViewBinding.layoutShortVideoAutoNext.isChecked)
        page.mViewBinding.layoutShortVideoAutoNext.isChecked = true
        assertTrue(AppSettings.getAutoPlayNext())
        assertTrue(open().mViewBinding.layoutShortVideoAutoNext.isChecked)
        AppSettings.setAutoPlayNext(false)
    }

    @Test
    fun aboutRowShowsTheVersionTheRequestsSend() {
        AppModule.attachBaseContext(app)
        clearActivities()
        PersonalModule().onCreate()
        PersonalMR.get().setting()!!.start()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        settings.mViewBinding.layoutAbout.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AboutUsActivity::class.java.name, started.component!!.className)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, started).setup().get()
        assertEquals("V1.0.0", about.mViewBinding.tvVersion.text.toString()) // the manifest's versionName
        val debug = LogUtil.isDebugEnabled()
        LogUtil.setDebugEnabled(true) // plain header JSON
        try {
            val datas = JsonParser.parseString(BookSourceRequest().buildHeaders(null)["datas"]).asJsonObject
            assertEquals("1.0.0", datas["version"].asString)
        } finally {
            LogUtil.setDebugEnabled(debug)
        }
    }
}
