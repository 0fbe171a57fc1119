package com.dz.business.splash

import com.dz.business.base.data.AppSettings
import com.dz.business.base.SpeedUtil
import com.dz.business.splash.refactor.SplashVM
import com.dz.business.splash.refactor.db.ColdLaunchHistoryRepository
import com.dz.business.splash.refactor.db.entity.ColdLaunchHistoryEntity
import com.dz.business.track.tracker.Tracker
import com.dz.foundation.base.module.AppModule
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The cold launch's record, kept as its splash closes, reports the level order of the served ad priority config. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ColdLaunchStrategyReportJobTest {

    @Test
    fun reportCarriesTheLevelOrder() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        AppSettings.dataKey106 = true // the app's switch that starts the analytics SDK in Tracker.init
        Tracker.init()
        val seen = LinkedBlockingQueue<JSONObject>()
        SensorsDataAPI.sharedInstance().setTrackEventCallBack { _, properties ->
            seen.add(JSONObject(properties.toString()))
            false
        }
        AppSettings.setColdLaunchAdPriorityConfig("""{"isOpen": true, "adPriorityConfig": [{"level": 3}, {"level": 1}, {"level": 2}]}""")
        AppSettings.deviceScore = 70
        AppSettings.maxCacheAge = 3
        AppSettings.coldLaunchLevelOrder = "" // no order kept yet
        AppSettings.isAdStrategyEnabled = true
        SpeedUtil.retryCount = 4 // the splash's ad status: one that is recorded
        try {
            SplashVM().onSplashClose() // as the splash view's dismiss ends (SplashView.completeDismiss)
            var report: JSONObject? = null
            while (report == null) report = (seen.poll(10, TimeUnit.SECONDS) ?: break).takeIf { it.has("StrategyLevel") }
            assertNotNull("no strategy report", report)
            assertEquals("3,1,2", report!!.getString("StrategyOrder"))
        } finally {
            AppSettings.setColdLaunchAdPriorityConfig("")
            AppSettings.deviceScore = 0
            AppSettings.maxCacheAge = 0
            AppSettings.coldLaunchLevelOrder = ""
            AppSettings.isAdStrategyEnabled = false
            SpeedUtil.retryCount = 0
        }
    }

    /** The strategy's per-level history: a level launched less lately still gets its records. */
    @Test
    fun recentStatusesCoverEveryLevel() = runBlocking {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        ColdLaunchHistoryRepository.deleteAll()
        try {
            (1..5).forEach { ColdLaunchHistoryRepository.save(ColdLaunchHistoryEntity(level = if (it == 1) 1 else 2, adStatus = 3, levelConfig = "", levelEcpm = 0.0, date = it.toLong())) }
            assertEquals(mapOf(1 to listOf(3), 2 to listOf(3, 3)), ColdLaunchHistoryRepository.getRecentAdStatusByLevel(1, 2, 2))
        } finally {
            ColdLaunchHistoryRepository.deleteAll()
        }
    }
}
