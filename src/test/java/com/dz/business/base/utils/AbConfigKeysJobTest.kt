package com.dz.business.base.utils

import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.splash.refactor.strategy.ColdLaunchAdLevelCalculator
import com.dz.business.splash.refactor.strategy.HistoryRecordRepository
import com.dz.business.splash.refactor.strategy.ColdLaunchAdPriorityManager
import com.dz.business.base.search.SearchMR
import com.dz.business.search.ui.SearchActivity
import com.dz.business.search.ui.TheatreSearchResultFragment
import com.dz.testutil.idleUntil
import android.view.View
import com.dz.business.splash.refactor.strategy.buildAdPriorityConfig
import com.dz.business.track.utis.ColdLaunchTracker
import com.dz.business.welfare.WelfareMSImpl
import com.dz.business.welfare.data.WelfareKV
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.clearActivities
import com.dz.testutil.initUser
import com.google.gson.JsonParser
import com.dz.platform.common.router.SchemeRouter
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dz.business.BusinessModuleInit
import com.dz.business.base.splash.SplashEvents
import com.dz.business.web.ui.page.WebActivity
import com.dz.business.web.ui.page.WelfareFragment
import org.junit.Assert.assertNotSame
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Jobs that the AB configs steer: each config is stored by HmAbUtil and read back by its job under the same key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AbConfigKeysJobTest {
    @get:Rule val server = ApiServerRule(apiData().apply {
        val ab = getAsJsonObject("ab")
        fun conf(key: String, json: String) = ab.add(key, JsonParser.parseString("""{"detailConf": $json}"""))
        conf("WelfarePreload_Android", """{"preloadEnable": true, "preloadDelay": 1500, "highFreqVisitThreshold": 3}""")
        conf("WelfarePreHeat_Android", """{"preHeatEnable": true, "highFreqVisitThreshold": 2}""")
        conf("ColdLaunchAdStrategyConfig_Android", """{"strategySwitch": true, "minDeviceScore": 60, "maxDeviceScore": 90,
            "upgradeConsecutiveLimit": 3, "downgradeConsecutiveLimit": 2, "enableDowngradeToLowestWithoutFill": true,
            "idempotentRetryBaseCount": 2, "idempotentRetryMaxCount": 4, "enableResetIdempotentRetryLogic": true,
            "upgradeSuccessCount": 5, "downgradeSuccessCount": 6, "noAdFillDowngradeCount": 7, "minLevelSampleCount": 8}""")
        conf("WelfareConfig_Android", """{"recreateOnHotToCold": true}""")
        conf("flutter2NativeSwitchConfig_Android", """{"inviteNative": true, "userPreferencesNative": true, "exchangeNative": true}""")
        conf("ColdLaunchTimeoutLimitConfig_Android", """{"timeoutLimitSwitch": true, "splashMaxTimeout": 3000}""")
        conf("testSearchResultFall_Android", """{"isFall": true}""")
        conf("ColdLaunchDirtyDataFilterConfig_Android", """{"enable": true, "ignoreAppBackend": true, "mainActivityCreateCostLimit": 100}""")
    })

    @Before
    fun setUp() {
        initUser()
        var tries = 0
        do {
            AppSettings.hapticEnabled = false
            val loaded = CountDownLatch(1)
            HmAbUtil.instance.initSDK { loaded.countDown() }
            assertTrue(loaded.await(20, TimeUnit.SECONDS))
            // An earlier test class's AB fetch may fail late and apply the defaults over this one: load again then.
        } while (!AppSettings.hapticEnabled && ++tries < 3)
    }

    @After
    fun tearDown() {
        AppSettings.preloadEnable = false
        AppSettings.preHeatEnable = false
        AppSettings.hapticEnabled = false
        AppSettings.coldDirtyEnable = false
        AppSettings.timeoutLimitSwitch = false
        AppSettings.recreateOnHotToCold = false
        AppSettings.inviteNative = false
        AppSettings.isUserPreferencesEnabled = false
        AppSettings.exchangeNative = false
        AppSettings.deviceScore = 0
        AppSettings.maxCacheAge = 0
        AppSettings.setColdLaunchAdPriorityConfig("")
        AppSettings.sessionLabel = ""
        AppSettings.retryCount = 0
        AppSettings.setNickname("")
        WelfareKV.welfareVisitCount = 0
        SpeedUtil.switchTime = 0
        SpeedUtil.sessionStart = 0
        SpeedUtil.isPaused = false
        SpeedUtil.retryCount = 0
    }

    @Test
    fun welfarePreloadAndPreheatFollowTheirConfigs() {
        AppSettings.setNickname("token_1") // signed in: only signed-in users count as frequent visitors
        val welfare = WelfareMSImpl()
        WelfareKV.welfareVisitCount = 2
        assertFalse(welfare.isPreloadEnabled()) // preload wants 3 visits a day
        assertTrue(welfare.isPreheatEnabled()) // preheat wants 2
        WelfareKV.welfareVisitCount = 3
        assertTrue(welfare.isPreloadEnabled())
        assertEquals(1500, AppSettings.welfarePreloadDelay)
    }

    @Test
    fun coldLaunchAdLevelUsesTheStrategyConfig() {
        AppSettings.setColdLaunchAdPriorityConfig("""{"isOpen": true, "adPriorityConfig": [{"level": 1}, {"level": 4}]}""")
        AppSettings.maxCacheAge = 9
        AppSettings.retryCount = 0
        AppSettings.deviceScore = 95 // outside the served device score range [60, 90): the online ad config
        assertNull(ColdLaunchAdLevelCalculator.calculateAdLevel(2).targetLevel)
        AppSettings.deviceScore = 70
        // A stored level outside the configured 1..4 is reset to the top, and no downgrade is due (0 of 2 failures).
        assertEquals(4, ColdLaunchAdLevelCalculator.calculateAdLevel(2).targetLevel)
        assertEquals(4, AppSettings.maxCacheAge)
        val config = buildAdPriorityConfig()!!
        assertEquals(listOf(5, 6, 7, 3, 2, 2, 4, 8), with(config) {
            listOf(upgradeSuccessCount, downgradeSuccessCount, noAdFillDowngradeCount, upgradeConsecutiveLimit,
                downgradeConsecutiveLimit, idempotentRetryBaseCount, idempotentRetryMaxCount, minLevelSampleCount)
        })
        assertTrue(config.enableDowngradeToLowestWithoutFill && config.enableResetIdempotentRetryLogic)
        // Two failed launches in a row (the downgrade limit), neither with an ad filled: straight to the lowest level.
        repeat(2) { HistoryRecordRepository.append(HistoryRecordRepository.HistoryRecord(1, 70, 0.0, 0, 0L, 4)) }
        AppSettings.retryCount = 2
        assertEquals(1, ColdLaunchAdLevelCalculator.calculateAdLevel(2).targetLevel)
        // Three launches in a row that showed their splash ad (the upgrade limit): the next one goes a level up.
        SpeedUtil.retryCount = 5 // the splash's ad showed
        repeat(3) { ColdLaunchAdPriorityManager.saveLaunchRecord() }
        assertEquals(2, ColdLaunchAdLevelCalculator.calculateAdLevel(2).targetLevel)
        // The splash's max display timer (SplashView) reads the same config's switch.
        assertTrue(AppSettings.splashTimeoutLimitSwitch)
        assertEquals(3000L, AppSettings.splashMaxTimeout)
    }

    @Test
    fun coldLaunchReportDropsDirtyLaunches() {
        val start = System.currentTimeMillis() + 3_600_000 // after any mark an earlier test left in SpeedUtil
        SpeedUtil.switchTime = start
        SpeedUtil.sessionStart = start + 50
        assertFalse(ColdLaunchTracker.hasAbnormalLaunchData())
        SpeedUtil.isPaused = true // the app went to the background during the launch
        assertTrue(ColdLaunchTracker.hasAbnormalLaunchData())
        SpeedUtil.isPaused = false
        SpeedUtil.sessionStart = start + 200 // the main page came 200 ms after the start, over the 100 ms limit
        assertTrue(ColdLaunchTracker.hasAbnormalLaunchData())
    }

    @Test
    fun welfarePageRenewsItsWebViewAfterTheHotSplash() {
        BusinessModuleInit.init(RuntimeEnvironment.getApplication())
        val page = WelfareFragment().apply { arguments = Bundle().apply { putString("url", "https://example.invalid/welfare/index.html") } }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val first = page.webViewComp!!
        SplashEvents.getBus().observeSplashEnd().post(1) // as the hot splash ends
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(first, page.webViewComp) // the configured fresh web view
        controller.destroy()
    }

    @Test
    fun flutterLinksOpenTheWebPagesTheirSwitchesChoose() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        clearActivities()
        for (page in listOf("InviteLandPage", "userPreferencesPage", "exchangePage")) {
            SchemeRouter.dispatchUrl("dz://android?action=flutter/$page&routerType=2")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, WebActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    /** The invite link's params reach its web page whole, a link with its own query among them. */
    @Test
    fun inviteLinkHandsItsParamsToTheWebPage() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        clearActivities()
        val param = Uri.encode("""{"shareUrl":"https://example.invalid/s?a=1&b=2"}""")
        SchemeRouter.dispatchUrl("dz://android?action=flutter/InviteLandPage&routerType=2&param=$param")
        shadowOf(Looper.getMainLooper()).idle()
        val controller = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val loaded = Uri.parse(shadowOf(controller.get().getWebView().webView).lastLoadedUrl)
        assertEquals("https://example.invalid/s?a=1&b=2", JSONObject(loaded.getQueryParameter("json")!!).optString("shareUrl"))
        controller.destroy()
    }

    @Test
    fun searchResultsShowAsTheWaterfallTheConfigChooses() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        clearActivities()
        SearchMR.get().search().start()
        val page = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        page.mViewBinding.etSearch.setText("ferry")
        page.mViewBinding.tvSearch.performClick()
        fun results() = page.supportFragmentManager.fragments.filterIsInstance<TheatreSearchResultFragment>()
            .firstOrNull()?.takeIf { it.isContentLoaded() }?.mViewBinding
        idleUntil { results()?.rvSearchResult?.childCount ?: 0 > 0 }
        assertEquals(View.VISIBLE, results()!!.refreshLayout.visibility) // the waterfall list, not the old one
        assertEquals(View.GONE, results()!!.refreshLayoutOld.visibility)
    }
}
