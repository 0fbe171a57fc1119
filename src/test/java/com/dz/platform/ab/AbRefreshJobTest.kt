package com.dz.platform.ab

import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.HmAbUtil
import com.dz.business.web.util.WebConfig
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Job "AB refresh": a config marked for the hot start is fetched again then (1103's end on a hot start), and its new value reaches its reader. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AbRefreshJobTest {
    private val data = apiData().apply {
        getAsJsonObject("ab").add("WelfareReuse_Android_2",
            JsonParser.parseString("""{"detailConf": {"isReuse": true}, "hotStart": true}"""))
    }

    @get:Rule val server = ApiServerRule(data)

    @Before
    fun setUp() = initUser()

    @Test
    fun hotStartTakesTheServersNewValue() {
        var tries = 0
        do {
            AppSettings.welfareReuse = false
            val loaded = CountDownLatch(1)
            HmAbUtil.instance.initSDK { loaded.countDown() }
            assertTrue(loaded.await(20, TimeUnit.SECONDS))
            // An earlier test class's AB fetch may fail late and apply the defaults over this one (AbSwitchesJobTest).
        } while (!AppSettings.welfareReuse && ++tries < 3)
        assertEquals(true, WebConfig.isReuseEnabled())

        data.getAsJsonObject("ab").getAsJsonObject("WelfareReuse_Android_2")
            .getAsJsonObject("detailConf").addProperty("isReuse", false)
        HmAbUtil.instance.hotStartUpdateConfig() // as the hot start's 1103 ends
        idleUntil(10_000) { !WebConfig.isReuseEnabled() }
        assertEquals(false, WebConfig.isReuseEnabled())
    }
}
