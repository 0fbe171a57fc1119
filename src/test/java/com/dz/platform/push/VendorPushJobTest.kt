package com.dz.platform.push

import com.dz.business.base.data.AppSettings
import com.dz.business.main.ui.MainActivity
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.refactor.ColdSplashActivity
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.platform.push.pushcore.PushRegistry
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.vivo.push.PushClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/**
 * The start's push registration (after consent and the user init 1103) on a vivo or a Xiaomi device: that vendor's
 * channel registers, and the reg id its push service gives is uploaded as the device's push id (1105).
 */
@RunWith(RobolectricTestRunner::class)
class VendorPushJobTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    /** PushRegistry registers once a process: an earlier start in this JVM has set its flag. */
    private fun allowRegistration() =
        PushRegistry::class.java.getDeclaredField("registered").apply { isAccessible = true }.setBoolean(PushRegistry, false)

    @Before
    fun setUp() {
        SplashProtocolStore.setPrivacyAgreed(true)
        clearActivities()
        allowRegistration()
        KvConfig.setPushRegisterId("")
        AppSettings.pushType = ""
    }

    @After
    fun tearDown() = allowRegistration()

    private fun startAndUpload(manufacturer: String) {
        ShadowBuild.setManufacturer(manufacturer)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(ColdSplashActivity::class.java, launch).setup()
        val main = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(MainActivity::class.java, main).setup()
        idleUntil { server.count("1105") > 0 }
        page.destroy() // its event observers go with it (left, each later start's 1103 had it ask for the config again)
        assertEquals(1, server.count("1105"))
        assertEquals(32, KvConfig.getPushId().length) // the reg id, kept as the device's push id
    }

    @Test
    fun onAVivoDeviceTheStartUploadsTheVivoRegId() {
        startAndUpload("vivo")
        assertEquals("vivo", AppSettings.pushType)
        assertEquals(PushClient.getInstance(app).regId, KvConfig.getPushId())
    }

    @Test
    fun onAXiaomiDeviceTheStartUploadsTheXiaomiRegId() {
        startAndUpload("Xiaomi")
        assertEquals("xiaomi", AppSettings.pushType)
    }
}
