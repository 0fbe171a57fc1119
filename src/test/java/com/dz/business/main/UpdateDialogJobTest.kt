package com.dz.business.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dz.business.base.personal.PersonalMR
import com.dz.business.main.ui.UpdateAppDialogComp
import com.dz.business.personal.ui.page.SettingActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The settings page's version check: the common config (1150) offers an update and the update dialog shows its
 * version and introduction; "update" hands the download address to the system, "later" closes it. A forced update has
 * no "later" and stays; with no update offered the check says the app is up to date.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val data = apiData()
    @get:Rule val server = ApiServerRule(data)

    private fun offer(updateType: Int?) {
        val config = data.getAsJsonObject("commonConfig")
        if (updateType == null) config.remove("versionUpdate") else config.add("versionUpdate", JsonParser.parseString(
            """{"updateType": $updateType, "versionAfter": "1.0.110", "downloadUrl": "https://download.example/app.apk",
               "introductionList": ["【新版本新增功能】", "1、优化听书功能"]}"""
        ))
    }

    private fun openSettings(): SettingActivity {
        initUser()
        clearActivities()
        PersonalMR.get().setting()!!.start()
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun SettingActivity.dialog(): UpdateAppDialogComp? {
        val decor = window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<UpdateAppDialogComp>().lastOrNull()
    }

    private fun SettingActivity.checkForUpdate(): UpdateAppDialogComp? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the row's repeat-tap guard
        val asked = server.count("1150")
        mViewBinding.layoutCheckVersion.performClick()
        idleUntil { server.count("1150") > asked && (dialog() != null || ShadowToast.getTextOfLatestToast() != null) }
        return dialog()
    }

    private fun assertHandedOn(url: String) {
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(url, started.dataString)
    }

    @Test
    fun anOfferedUpdateShowsItsDialogAndUpdateHandsTheAddressOn() {
        offer(0)
        val page = openSettings()
        val dialog = page.checkForUpdate()!!
        assertEquals("V1.0.110", dialog.mViewBinding.tvVersion.text.toString())
        assertEquals("【新版本新增功能】\n1、优化听书功能", dialog.mViewBinding.tvIntroduction.text.toString())

        dialog.mViewBinding.tvUpdate.performClick()
        assertHandedOn("https://download.example/app.apk")
        assertNull(page.dialog())

        page.checkForUpdate()!!.mViewBinding.tvLater.performClick()
        assertNull(page.dialog())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aForcedUpdateStaysAndNoOfferSaysUpToDate() {
        offer(1)
        val page = openSettings()
        val forced = page.checkForUpdate()!!
        assertEquals(View.GONE, forced.mViewBinding.tvLater.visibility)
        forced.mViewBinding.tvUpdate.performClick()
        assertHandedOn("https://download.example/app.apk")
        forced.performClick() // the mask around it
        assertNotNull(page.dialog())

        offer(null)
        val other = openSettings()
        assertNull(other.checkForUpdate())
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
    }
}
