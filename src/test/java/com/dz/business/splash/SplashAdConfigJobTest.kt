package com.dz.business.splash

import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.splash.utils.InitUtil
import com.dz.platform.ad.data.AdDataConfig
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job "splash ad": the splash's ad slots come with the user info (1401), asked for with includeSplashAd once the AB's
 * splash-ad migration (SplashAdMigration_Android) is on; the cold and hot splash read them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SplashAdConfigJobTest {
    @get:Rule val server = ApiServerRule(apiData().apply {
        getAsJsonObject("ab").add("SplashAdMigration_Android", JsonParser.parseString("""{"detailConf": {"switch": true}}"""))
        add("splashAd", JsonParser.parseString("""{"adConfExt": {"adId": "cold-splash-pos"}}"""))
        add("hotSplashAd", JsonParser.parseString("""{"adConfExt": {"adId": "hot-splash-pos"}}"""))
    })

    @Before
    fun setUp() = initUser()

    @After
    fun tearDown() {
        AdDataConfig.coldSplashVo = null
        AdDataConfig.hotSplashVo = null
        AppSettings.splashMigrationSwitch = false
    }

    @Test
    fun theUserInfoBringsTheSplashAdsOnceTheAbTurnsTheMigrationOn() {
        InitUtil.requestUserInit(1, "SplashAdConfigJobTest", null) // the start's user init (1103): its end starts the AB SDK
        idleUntil { AppSettings.splashMigrationSwitch }
        PersonalModuleService.instance?.refreshUserInfoFromServer(0) // as the user init's end asks for the user info
        idleUntil { AdDataConfig.getSplashVo(true).getAdId().isNotEmpty() }
        assertEquals("cold-splash-pos", AdDataConfig.getSplashVo(false).getAdId())
        assertEquals("hot-splash-pos", AdDataConfig.getSplashVo(true).getAdId())
    }
}
