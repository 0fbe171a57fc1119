package com.dz.business.base.network

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.AdPreviewData
import com.dz.business.base.network.quality.NetworkQualityManager
import com.dz.business.base.network.quality.PingStat
import com.dz.business.base.utils.CommInfoUtil
import com.dz.foundation.base.module.AppModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** What the network layer keeps in the settings lands under its own key and leaves the others as they were. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkSettingsJobTest {
    @Before
    fun setUp() = AppModule.attachBaseContext(RuntimeEnvironment.getApplication())

    /** A scanned ad preview's sign is kept for the next start; the requests' session header stays the session's. */
    @Test
    fun aSavedAdPreviewSignLeavesTheSessionTokenAlone() {
        AppSettings.sessionToken = "session-1"
        // expires in two seconds: no later test's requests carry it
        AdPreviewSignStore.saveSign(AdPreviewData(AdPreviewSignStore.nowSeconds() + 2, "sign-1", 7))
        assertEquals("session-1", CommInfoUtil.getSession2())
        assertTrue(AppSettings.getSignCache().contains("sign-1"))
    }

    /** A ping round's summaries: the recent one is kept beside the history one, the install id stays. */
    @Test
    fun aPingRoundKeepsItsRecentSummaryAndLeavesTheInstallIdAlone() {
        AppSettings.installId = "install-1"
        NetworkQualityManager.record(PingStat(20.0, 0.0, true))
        assertEquals("install-1", AppSettings.installId)
        // both windows take every round, so their summaries agree
        assertEquals(AppSettings.historyPingStat, AppSettings.recentPingStat)
    }
}
