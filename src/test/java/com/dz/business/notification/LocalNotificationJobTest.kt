package com.dz.business.notification

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.splash.SplashModule
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.refactor.ColdSplashActivity
import com.dz.business.splash.utils.JumpUtil
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.notification.NotificationService
import com.dz.business.notification.data.GetuiLaunchKv
import com.dz.business.notification.data.NotificationKv
import com.dz.business.notification.work.DelayPushRouter
import com.dz.business.notification.work.GetuiLaunchDelayScheduler
import com.dz.business.notification.work.NotificationCountDownTimeWorker
import com.dz.business.teen.TeenModule
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Local notifications: for a signed-in user the 1150 push config schedules a push when the app
 * goes to the background; after the configured interval the push's text is posted, and a tap on it opens its link
 * as a start from a local push.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocalNotificationJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aSignedInUserGetsTheConfiguredPushInTheBackground() {
        start()
        // The 1150 answer's push part: daily, up to 3 a day, 1 minute after leaving the app.
        val config = Gson().fromJson(
            """{"newLocalPushConf": {"frequency": 1, "topLimit": 3, "behavioralInterval": 1, "stylePushType": 1,
               "pushConfInfoVoList": [{"showType": 1, "sort": 1, "title": "New episodes", "content": "Come back", "deepLink": "dz://app?action=main"}]}}""",
            CommonConfigBean::class.java
        )

        NotificationService.getInstance()!!.updateConfig(config)
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        LocalActivityMgr.notifyStopped(page)
        repeat(50) {
            shadowOf(page.mainLooper).idleFor(Duration.ofMinutes(1))
            Thread.sleep(20)
        }

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        assertEquals("New episodes", posted[0].tickerText)

        val open = tap(posted[0])
        assertEquals("dz://app?action=main", open.dataString)
        assertEquals(0, shadowOf(manager).allNotifications.size) // the tapped push is taken away
        assertEquals("localdelaypush", launchSource(open)) // the start is counted as the delayed local push's
    }

    @Test
    fun countdownPushesStopAtTheDailyLimit() {
        start()
        AppSettings.lastEventTime = 0L
        // A countdown push (showType 2), 1 minute after leaving the app, at most 1 a day.
        val config = Gson().fromJson(
            """{"newLocalPushConf": {"frequency": 1, "topLimit": 1, "behavioralInterval": 1, "stylePushType": 1,
               "pushConfInfoVoList": [{"showType": 2, "sort": 1, "title": "Countdown", "content": "Ends soon"}]}}""",
            CommonConfigBean::class.java
        )
        NotificationService.getInstance()!!.updateConfig(config)
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        LocalActivityMgr.notifyStopped(page)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(page.mainLooper).idleFor(Duration.ofMinutes(2))
        assertEquals(listOf<CharSequence?>("Countdown"), shadowOf(manager).allNotifications.map { it.tickerText })
        assertEquals("localpush", launchSource(tap(shadowOf(manager).allNotifications[0]))) // no link: the app, from a local push

        manager.cancelAll()
        shadowOf(page.mainLooper).idleFor(Duration.ofHours(3)) // the 2-hourly repeat is past today's limit
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }

    /** A time-of-day config without countdown pushes, come while a countdown push waits: that push still shows, once. */
    @Test
    fun aConfigThatEmptiesTheCountdownListEndsTheWaitingCountdown() {
        start()
        AppSettings.lastEventTime = 0L
        val countdown = Gson().fromJson(
            """{"newLocalPushConf": {"frequency": 1, "topLimit": 3, "behavioralInterval": 1, "stylePushType": 1,
               "pushConfInfoVoList": [{"showType": 2, "sort": 1, "title": "Countdown", "content": "Ends soon"}]}}""",
            CommonConfigBean::class.java
        )
        NotificationService.getInstance()!!.updateConfig(countdown)
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        LocalActivityMgr.notifyStopped(page)
        val timeOfDay = Gson().fromJson("""{"newLocalPushConf": {"stylePushType": 2, "pushConfInfoVoList": []}}""", CommonConfigBean::class.java)
        NotificationService.getInstance()!!.updateConfig(timeOfDay)

        // What the app's coroutines throw on the main thread (the app would end) is kept here.
        val thrown = mutableListOf<Throwable>()
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> thrown += e }
        try {
            shadowOf(page.mainLooper).idleFor(Duration.ofHours(3))
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals(emptyList<Throwable>(), thrown)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(1, shadowOf(manager).allNotifications.count { it.tickerText == "Countdown" })
    }

    /** The Getui delayed push's first check on a new day: yesterday's full count is reset and today's pushes may show. */
    @Test
    fun aNewDayOpensTheGetuiDelayedPushesAgain() {
        AppModule.attachBaseContext(app)
        GetuiLaunchKv.canShowDelayNotification = 1
        GetuiLaunchKv.pushFrequency = 1 // daily
        GetuiLaunchKv.delayNotificationLimit = 2
        GetuiLaunchKv.delayTodayShowCount = 2 // yesterday's, at the limit
        GetuiLaunchKv.lastOpenDate = "2000-01-01"
        assertTrue(GetuiLaunchDelayScheduler.canPushToday())
        assertEquals(0, GetuiLaunchKv.delayTodayShowCount)
    }

    /** The delayed push's routing on a new day: yesterday's full count is reset and a push waits again. */
    @Test
    fun aNewDayOpensTheDelayedPushesAgain() {
        AppModule.attachBaseContext(app)
        AppSettings.entryKey50 = 1
        AppSettings.orientation = 1 // daily
        AppSettings.topLimit = 1
        AppSettings.pushConfig = """{"behavioralInterval": 1, "pushConfInfoVoList": [{"showType": 1, "sort": 1, "title": "New episodes"}]}"""
        NotificationKv.delayTodayShowCount = 1 // yesterday's, at the limit
        NotificationKv.delayLastShowDate = "2000-01-01"
        DelayPushRouter.route()
        assertTrue(DelayPushRouter.isPending())
        DelayPushRouter.clearPending()
        assertEquals(0, NotificationKv.delayTodayShowCount)
    }

    /** Taps the posted push: the page its tap opens. */
    private fun tap(push: Notification): Intent {
        push.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    /** Where the launcher page, opened with the tap's intent, says the start came from. */
    private fun launchSource(open: Intent): String {
        BBaseMC.shortcutKey = ""
        Robolectric.buildActivity(ColdSplashActivity::class.java, open.setClassName(app, ColdSplashActivity::class.java.name)).create()
        return BBaseMC.shortcutKey
    }

    @After
    fun clear() {
        AppSettings.setCountDownTimePushList("[]")
        NotificationCountDownTimeWorker.initConfig(0, null)
        NotificationCountDownTimeWorker.cancelCountDownTimePush()
        NotificationService.getInstance()?.clearAll()
        BBaseMC.shortcutKey = "shortcut" // the tapped start's source and link are not a later start's
        JumpUtil.setPendingDeepLink("")
    }

    private fun start() {
        AppModule.attachBaseContext(app)
        // WorkManager's clock follows the test's looper clock, so the push's delay can pass.
        val start = System.currentTimeMillis() - SystemClock.uptimeMillis()
        // A WorkManager another test set up stays in the process: start this one afresh.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        runCatching { WorkManager.initialize(app, Configuration.Builder().setClock { start + SystemClock.uptimeMillis() }.build()) }
        TeenModule().onCreate()
        NotificationModule().onCreate()
        SplashModule().onCreate() // the launcher page a tap opens
        SplashProtocolStore.setPrivacyAgreed(true)
        AppSettings.setNickname("token-1")
        AppSettings.groupKey3 = 0L
    }
}
