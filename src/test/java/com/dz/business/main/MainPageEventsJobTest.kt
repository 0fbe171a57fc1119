package com.dz.business.main

import com.dz.business.base.BBaseMC
import com.dz.business.base.data.bean.ToastVo
import com.dz.business.base.main.MainEvents
import com.dz.business.main.ui.MainActivity
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.refactor.ColdSplashActivity
import com.dz.business.splash.utils.TransLaunchFromStore
import com.dz.platform.common.toast.ToastManager
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.AppEvents

/**
 * What the main page does with the events of the app: a toast an answer carries, a VIP status change (the common
 * config again), and the common config's launch sources kept.
 */
@RunWith(RobolectricTestRunner::class)
class MainPageEventsJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule(apiData().apply {
        getAsJsonObject("commonConfig").apply {
            add("transLaunchFroms", JsonArray().apply { add("push"); add("widget") })
            getAsJsonObject("operlocationMap").add("welfareMallPop", JsonObject())
        }
    })

    @Before
    fun setUp() {
        SplashProtocolStore.setPrivacyAgreed(true)
        clearActivities()
    }

    /** The main page from the launcher, once 1103 and then 1150 have answered. */
    private fun startMain(): ActivityController<MainActivity> {
        Robolectric.buildActivity(ColdSplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idleUntil { controller.get().mViewModel.getWatchingTabIndex() >= 0 }
        return controller
    }

    @Test
    fun theCommonConfigsLaunchSourcesAreKept() {
        TransLaunchFromStore.saveTransLaunchFrom(emptyList()) // none kept from an earlier start
        val main = startMain()
        idleUntil { TransLaunchFromStore.getTransLaunchFrom().isNotEmpty() }
        assertEquals(listOf("push", "widget"), TransLaunchFromStore.getTransLaunchFrom())
        main.destroy()
    }

    @Test
    fun aToastAnAnswerCarriesShowsOnTheMainPage() {
        val main = startMain()
        ToastManager.dismissAll() // an earlier test's toast counts as on screen (each test's clock starts again)
        MainEvents.get().toastVoEvent.post(ToastVo("奖励已到账"))
        idleUntil { ShadowToast.getTextOfLatestToast() == "奖励已到账" }
        assertEquals("奖励已到账", ShadowToast.getTextOfLatestToast())
        main.destroy()
    }

    @Test
    fun aVipStatusChangeAsksForTheCommonConfigAgain() {
        val main = startMain()
        BBaseMC.welfareMallPop = null // set only by the settings page's check and the VIP refresh
        AppEvents.get().vipStatusEvent.post(1)
        idleUntil { BBaseMC.welfareMallPop != null }
        assertNotNull(BBaseMC.welfareMallPop)
        main.destroy()
    }
}
