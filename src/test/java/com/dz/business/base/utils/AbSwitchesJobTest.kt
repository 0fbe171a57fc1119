package com.dz.business.base.utils

import com.dz.business.base.data.AppSettings
import com.dz.business.splash.utils.InitUtil
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job "AB switches": the user init's end starts the AB SDK, which fetches its keys from the server, and the switches land in the settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AbSwitchesJobTest {
    @get:Rule val server = ApiServerRule()

    @Before
    fun setUp() = initUser()

    @Test
    fun serverSwitchesReachTheSettings() {
        AppSettings.autoSync = true
        AppSettings.welfareTabRetain = false
        InitUtil.requestUserInit(1, "AbSwitchesJobTest", null) // the start's user init (1103)
        // apiserver-data.json: shouldEncrypt_Android open false, key_welfare_tab_retain_Android open true
        idleUntil { !AppSettings.autoSync && AppSettings.welfareTabRetain }
        assertEquals(false, AppSettings.autoSync)
        assertEquals(true, AppSettings.welfareTabRetain)
    }
}
