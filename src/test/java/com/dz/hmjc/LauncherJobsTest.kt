package com.dz.hmjc

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.NavigationConf
import com.dz.business.base.main.MainState
import com.dz.business.base.main.intent.MainIntent
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.splash.SplashMR
import com.dz.business.base.splash.SplashStateHolder
import com.dz.business.base.splash.InitCallback2
import com.dz.business.base.splash.data.InitBean
import com.dz.business.main.ui.MainActivity
import com.dz.business.personal.ui.page.MultipleSpeedActivity
import com.dz.business.splash.data.SplashDataHolder
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.refactor.ColdSplashActivity
import com.dz.business.splash.refactor.SplashView
import com.dz.business.splash.refactor.component.ad.SplashAdView
import com.dz.business.splash.refactor.component.ad.repository.SplashAdLoadRepository
import com.dz.business.splash.ui.HotSplashActivity
import com.dz.business.splash.initAdSdk
import com.dz.business.splash.utils.InitUtil
import com.dz.business.splash.utils.JumpUtil
import com.dz.business.splash.utils.requestingFlag
import com.dz.business.styles.style1.home.ui.page.HomeFragmentStyle1
import com.dz.business.styles.style1.personal.ui.page.PersonalFragment2Style1
import com.dz.business.watching.ui.page.WatchingFragment
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.theme.ThemeMode
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.router.Router
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.restoreAdNetworks
import com.dz.testutil.serveOneStrategy
import com.dz.testutil.viewsOf
import com.dz.platform.ad.data.AdDataConfig
import com.google.gson.JsonParser
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The start's jobs from the launcher, consent given on an earlier start and the API stand-in up:
 * the main page with its bottom tabs, a deep link reaching its page once the splash is over, and
 * the hot splash on a return from the background.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    // The common config's cold-start time: a return after more than 60 minutes away starts the app again as cold.
    private val data = apiData().apply { getAsJsonObject("commonConfig").addProperty("coldStartTime", 60) }
    @get:Rule val server = ApiServerRule(data)
    private lateinit var mainPage: ActivityController<MainActivity>

    @Before
    fun setUp() {
        SplashProtocolStore.setPrivacyAgreed(true)
        clearActivities()
    }

    @After
    fun tearDown() {
        if (::mainPage.isInitialized) mainPage.destroy() // its event observers go with it (later tests host their own)
    }

    /** Hands intent to the activity the manifest resolves it to (the launcher) and opens the main page it starts. */
    private fun startMain(intent: Intent): MainActivity {
        val launcher = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(ColdSplashActivity::class.java.name, launcher)
        Robolectric.buildActivity(ColdSplashActivity::class.java, intent.setClassName(app, launcher)).setup()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        mainPage = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        return mainPage.get()
    }

    /** Runs the main thread for some real time, while the app's background work and requests answer. */
    private fun idle(seconds: Int) = repeat(seconds * 20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    private fun nextStarted(seconds: Int): Intent? {
        repeat(seconds) { shadowOf(app).nextStartedActivity?.let { return it }; idle(1) }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun theMainPageShowsTheBottomTabsOfTheCommonConfigAndSwitchesWithThem() {
        // Built in: home, theatre, personal (an earlier start in this JVM may have applied the config).
        MainState.tabConfig.tabList = listOf(NavigationConf("", "home"), NavigationConf("", "theatre"), NavigationConf("", "personal"))
        val main = startMain(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

        // 1103 answers, then 1150 with the stand-in's tabs (home, theatre, watching, personal).
        repeat(10) { if (main.mViewModel.getWatchingTabIndex() < 0) idle(1) }
        val tabs = main.mViewModel.getTabBeans()
        val watching = main.mViewModel.getWatchingTabIndex()
        val bar = main.mViewBinding.bottomBar
        assertTrue(watching >= 0)
        assertEquals(tabs.size, bar.childCount)

        val personal = main.mViewModel.getPersonalTabIndex()
        val home = tabs.indexOfFirst { it.tabName == MainIntent.TAB_HOME }
        for ((index, page) in listOf(watching to WatchingFragment::class.java, personal to PersonalFragment2Style1::class.java, home to HomeFragmentStyle1::class.java)) {
            bar.getChildAt(index).performClick()
            idle(1)
            assertEquals(index, bar.getSelectedIndex())
            assertEquals(index, main.mViewBinding.viewPager.currentItem)
            assertTrue(page.isInstance(tabs[index].tab_fragment))
            assertTrue(tabs[index].tab_fragment.isAdded)
        }
    }

    @Test
    fun aDeepLinkGivenToTheLauncherOpensItsPageWhenTheSplashIsOver() {
        val link = Uri.parse("manju://${app.packageName}?action=${PersonalMR.MULTIPLE_SPEED}")
        startMain(Intent(Intent.ACTION_VIEW, link).setPackage(app.packageName))

        // The splash waits for the 1103 answer and its ad (the stand-ins fill none), then goes.
        assertEquals(MultipleSpeedActivity::class.java.name, nextStarted(10)?.component?.className)
    }

    @Test
    fun aPushOpenedWhileTheAppRunsOpensItsPageOnTheMainPage() {
        startMain(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        idle(3)
        while (shadowOf(app).nextStartedActivity != null) Unit

        // The push's click: the launcher page with the push's link, over the running main page.
        mainPage.pause()
        val push = Intent(Intent.ACTION_VIEW, Uri.parse("dz://android?action=${PersonalMR.MULTIPLE_SPEED}"))
            .setClassName(app, ColdSplashActivity::class.java.name).putExtra("launchFrom", "push").putExtra("pushType", "getui")
        val splash = Robolectric.buildActivity(ColdSplashActivity::class.java, push).setup().get()
        assertTrue(splash.isFinishing)
        mainPage.resume()

        assertEquals(MultipleSpeedActivity::class.java.name, nextStarted(3)?.component?.className)
    }

    @Test
    fun aReturnFromTheBackgroundOpensTheHotSplashWhichGoesWithoutAnAd() {
        val main = startMain(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        idle(3) // after consent, the splash's start registers the hot splash
        while (shadowOf(app).nextStartedActivity != null) Unit
        assertTrue(AppSettings.isAppInitialized()) // the start's user init (1103) answered: the hot splash may ask for its ad

        AppLifecycleMonitor.onBackground(main)
        SplashDataHolder.backgroundSeconds -= 200 // away longer than the hot splash interval (180 s)
        AppLifecycleMonitor.onForeground(main)

        val hot = nextStarted(2)!!
        assertEquals(HotSplashActivity::class.java.name, hot.component!!.className)
        val page = Robolectric.buildActivity(HotSplashActivity::class.java, hot).setup().get()
        idle(5)
        assertTrue(page.isFinishing)
    }

    /**
     * With the AB's splash-ad migration on, each user init (1103) ends by asking for the user info (1401), which brings
     * the hot splash's ad slot the server gives now. A hot splash that finds no series of the slot cached goes at once
     * and preloads it; the next one shows the huichuan ad (the elravo stand-in) in its container and goes, back to the
     * main page, when the ad closes.
     */
    @Test
    fun aHotSplashShowsTheAdOfTheUserInfosSettingsAndGoesWhenItCloses() = withSplashAdMigration { main ->
        data.add("hotSplashAd", JsonParser.parseString("""{"adConfExt": {"adId": "hot-splash-pos"}}"""))
        fun hotSplash(): HotSplashActivity {
            AppLifecycleMonitor.onBackground(main)
            SplashDataHolder.backgroundSeconds -= 200 // away longer than the hot splash interval (180 s)
            AppLifecycleMonitor.onForeground(main)
            return Robolectric.buildActivity(HotSplashActivity::class.java, nextStarted(2)!!).setup().get()
        }
        val first = hotSplash() // no slot yet: it waits its time out, while its user init brings the slot
        idleUntil { AdDataConfig.getSplashVo(true).getAdId().isNotEmpty() }
        assertEquals("hot-splash-pos", AdDataConfig.getSplashVo(true).getAdId())
        idle(4)
        assertTrue(first.isFinishing)
        assertTrue(hotSplash().isFinishing) // the slot's series is not cached yet: preloaded
        idle(1)

        val page = hotSplash()
        val container = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        idleUntil { container.childCount > 0 }
        assertTrue(container.childCount > 0)
        assertFalse(page.isFinishing)
        idle(4) // the ad's display time
        assertTrue(page.isFinishing)
    }

    /**
     * A cold start's splash has asked for its ad before its user init asks for the user info (1401), so the cold
     * splash ad slot of that answer is the next cold start's: it shows the huichuan ad in the splash's container over
     * the main page, and the splash goes, leaving the main page, when the ad closes.
     */
    @Test
    fun aSecondColdStartShowsTheAdOfTheUserInfosSettingsAndGoesToTheMainPageWhenItCloses() {
        data.add("splashAd", JsonParser.parseString("""{"adConfExt": {"adId": "cold-splash-pos"}}"""))
        AppSettings.splashMigrationSwitch = true // stored from an earlier start's AB answer: the first start's 1401 brings the slot
        withSplashAdMigration {
            idleUntil { AdDataConfig.getSplashVo(false).getAdId().isNotEmpty() }
            assertEquals("cold-splash-pos", AdDataConfig.getSplashVo(false).getAdId())
            mainPage.destroy() // the app is closed
            clearActivities()

            val main = startMain(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            val splash = viewsOf(main.window.decorView, SplashView::class.java).single()
            val container = viewsOf(splash, SplashAdView::class.java).single()
            idleUntil { container.childCount > 0 }
            assertTrue(container.childCount > 0)
            idle(4) // the ad's display time
            assertNull(splash.parent)
            assertFalse(main.isFinishing)
        }
    }

    /** A splash ad the start's preload gets before the splash gives its container is reported loaded, and shows once it comes. */
    @Test
    fun aSplashAdLoadedBeforeItsContainerIsReportedLoadedAndShowsInIt() {
        data.add("splashAd", JsonParser.parseString("""{"adConfExt": {"adId": "cold-splash-pos"}}"""))
        AppSettings.splashMigrationSwitch = true
        withSplashAdMigration { main ->
            idleUntil { AdDataConfig.getSplashVo(false).getAdId().isNotEmpty() }
            SplashAdLoadRepository.getAdViewModel()!!.loadSplashAd("PreloadSplashAD", false) // as SplashLauncher.showSplash
            idleUntil { SplashStateHolder.state.value.status.let { it == "onAdLoaded" || it == "onADFail" } }
            assertEquals("onAdLoaded", SplashStateHolder.state.value.status)
            val container = SplashAdView(main).also { main.addContentView(it, ViewGroup.LayoutParams(-1, -1)) }
            container.loadAD(0, "initData")
            idleUntil { container.childCount > 0 }
            assertTrue(container.childCount > 0)
            idle(4) // the ad's display time
        }
    }

    /**
     * Runs [test] on the main page of a start with the AB's splash-ad migration on (from then on, each user init's end
     * asks for the user info, 1401, with the splash ad settings of [data]); the ad SDK runs as the app's onCreate starts
     * it with consent given on an earlier start (this test's app was made before it), and the ad loads after the start
     * get the huichuan ad (the elravo stand-in).
     */
    private fun withSplashAdMigration(test: (MainActivity) -> Unit) {
        data.getAsJsonObject("ab").add("SplashAdMigration_Android", JsonParser.parseString("""{"detailConf": {"switch": true}}"""))
        initAdSdk(app)
        val main = startMain(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        try {
            idleUntil { AppSettings.splashMigrationSwitch }
            idle(2)
            while (shadowOf(app).nextStartedActivity != null) Unit
            serveOneStrategy(null, chnType = "6", appId = "hc-app", slotId = "hc-slot")
            test(main)
        } finally {
            restoreAdNetworks()
            AdDataConfig.hotSplashVo = null
            AdDataConfig.coldSplashVo = null
            AppSettings.splashMigrationSwitch = false
        }
    }

    @Test
    fun aReturnAfterTheColdStartTimeStartsTheMainPageAgainBeforeTheHotSplash() {
        val main = startMain(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        idle(3) // 1103, then 1150 with its cold-start time
        while (shadowOf(app).nextStartedActivity != null) Unit

        AppLifecycleMonitor.onBackground(main)
        SplashDataHolder.backgroundSeconds -= 61 * 60
        AppLifecycleMonitor.onForeground(main)

        assertEquals(MainActivity::class.java.name, nextStarted(2)?.component?.className) // on its home tab, as a cold start
        assertEquals(HotSplashActivity::class.java.name, nextStarted(2)?.component?.className)
    }

    /** A hot splash told not to parse the launch (the push's launcher page parsed its link) leaves that link waiting. */
    @Test
    fun aHotSplashThatNeedNotParseKeepsTheWaitingLink() {
        JumpUtil.setPendingDeepLink("dz://android?action=${PersonalMR.MULTIPLE_SPEED}")
        SplashMR.getInstance().hotSplash().setNeedParseIntent(false).start()
        val page = Robolectric.buildActivity(HotSplashActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertTrue(JumpUtil.hasPendingJump())
        page.destroy()
        JumpUtil.setPendingDeepLink("")
    }

    /** A second ask for the user init while one is under way (a request answered without a user id) sends no 1103 of its own and hears that one's answer. */
    @Test
    fun anInitAskedForWhileOneIsUnderWayHearsItsAnswer() {
        val told = CopyOnWriteArrayList<String>()
        fun caller(name: String) = object : InitCallback2 {
            override fun onInitSuccess(bean: InitBean) { told += name }
            override fun onInitError(error: RequestException) {}
        }
        requestingFlag().set(true) // the start's init under way; the splash forces its own (checkJumpRightNow)
        InitUtil.requestUserInit(1, "url:1113", caller("interceptor"))
        InitUtil.requestUserInit(1, "ColdSplashActivity", caller("splash"), true)
        idleUntil { told.size == 2 }
        assertEquals(setOf("splash", "interceptor"), told.toSet())
        assertEquals(1, server.count("1103"))
    }

    /** A rotation keeps the day theme the user chose (the settings' follow-system switch turned off by day). */
    @Test
    fun aConfigurationChangeKeepsTheThemeTheUserChose() {
        ThemeHelper.setMode(ThemeMode.Day)
        try {
            val rotated = Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
            app.onConfigurationChanged(rotated)
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        } finally {
            ThemeHelper.setMode(ThemeMode.System)
        }
    }

    /** Every page that the started program's routes open is declared in the manifest (a device starts no other). */
    @Test
    fun everyPageTheRoutesOpenIsDeclared() {
        val undeclared = Router.getInstance().routes.values.mapNotNull { it.targetClass }
            .filter { Activity::class.java.isAssignableFrom(it) }
            .filter { runCatching { app.packageManager.getActivityInfo(ComponentName(app, it), 0) }.isFailure }
        assertEquals(emptyList<Class<*>>(), undeclared)
    }
}
