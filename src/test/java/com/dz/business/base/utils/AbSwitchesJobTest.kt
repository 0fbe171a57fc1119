package com.dz.business.base.utils

import com.dz.business.base.data.AppSettings
import com.dz.testutil.ApiServerRule
import com.dz.testutil.initUser
import org.junit.Rule
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job "AB switches": the AB SDK fetches its keys from the server and the switches land in the settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AbSwitchesJobTest {
    @get:Rule val server = ApiServerRule()

    @Before
    fun setUp() = initUser()

    @Test
    fun serverSwitchesReachTheSettings() {
        var tries = 0
        do {
            AppSettings.autoSync = true
            AppSettings.welfareTabRetain = false
            val loaded = CountDownLatch(1)
            HmAbUtil.instance.initSDK { loaded.countDown() }
            assertTrue(loaded.await(20, TimeUnit.SECONDS))
            // An AB fetch that an earlier test class's init started may fail late (its server is gone)
            // and apply the defaults over this one: load once more then.
        } while (AppSettings.autoSync && ++tries < 3)
        // apiserver-data.json: shouldEncrypt_Android open false, key_welfare_tab_retain_Android open true
        assertEquals(false, AppSettings.autoSync)
        assertEquals(true, AppSettings.welfareTabRetain)
    }
}
