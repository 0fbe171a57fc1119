package com.dz.business.main

import android.view.ViewGroup
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.home.HomeMR
import com.dz.business.base.main.intent.MainIntent
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.base.data.bean.ToastVo
import com.dz.business.base.main.MainEvents
import com.dz.business.base.main.MainME
import com.dz.business.dialog.ui.AssistSuccessDialogComp
import com.dz.business.home.ui.component.FollowTipDialogComp
import com.dz.business.main.ui.MainActivity
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.refactor.ColdSplashActivity
import com.dz.business.splash.utils.TransLaunchFromStore
import com.dz.foundation.router.RouteIntentCache
import com.dz.foundation.ui.view.navigation.BottomBarLayout
import com.dz.platform.common.router.SchemeRouter
import com.dz.platform.common.toast.ToastManager
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.keepUser
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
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
 * What the main page does with the events of the app: the common config's invite result and launch sources, a toast
 * an answer carries, a VIP status change (the common config again).
 */
@RunWith(RobolectricTestRunner::class)
class MainPageEventsJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule(apiData().apply {
        getAsJsonObject("commonConfig").apply {
            add("transLaunchFroms", JsonArray().apply { add("push"); add("widget") })
            getAsJsonObject("operlocationMap").add("welfareMallPop", JsonObject())
            add("inviteResultVo", JsonObject().apply { addProperty("inviteResult", "邀请成功"); addProperty("status", 0) })
        }
    })

    @Before
    fun setUp() {
        SplashProtocolStore.setPrivacyAgreed(true)
        clearActivities()
    }

    @After
    fun tearDown() = PriorityTaskManager.reset() // the invite result's task, if the splash is still on

    /** The main page from the launcher, once 1103 and then 1150 have answered (1150 keeps its launch sources). */
    private fun startMain(): ActivityController<MainActivity> {
        TransLaunchFromStore.saveTransLaunchFrom(emptyList()) // none kept from an earlier start
        Robolectric.buildActivity(ColdSplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idleUntil { TransLaunchFromStore.getTransLaunchFrom().isNotEmpty() } // the tabs may be an earlier test's
        return controller
    }

    @Test
    fun theCommonConfigsLaunchSourcesAreKept() {
        val main = startMain()
        assertEquals(listOf("push", "widget"), TransLaunchFromStore.getTransLaunchFrom())
        main.destroy()
    }

    @Test
    fun theCommonConfigsInviteResultIsQueuedAsAPopup() {
        val main = startMain()
        // A priority popup task: it shows once the splash is gone (a toast on the home and theatre tabs), then ends.
        fun queuedOrShown() = PriorityTaskManager.findTask("invite_result") != null || ShadowToast.showedToast("邀请成功")
        idleUntil { queuedOrShown() }
        assertTrue(queuedOrShown())
        main.destroy()
    }

    @Test
    fun aToastAnAnswerCarriesShowsOnTheMainPage() {
        val main = startMain()
        ToastManager.dismissAll() // an earlier test's toast counts as on screen (each test's clock starts again)
        MainEvents.get().toastVoEvent.post(ToastVo("奖励已到账"))
        idleUntil { ShadowToast.showedToast("奖励已到账") }
        assertTrue(ShadowToast.showedToast("奖励已到账"))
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

    @Test
    fun aTabTapIsHeardByTheTabPages() {
        val main = startMain()
        // The welfare page tells its H5 whether it is the tab now; the personal page refreshes when its tab is tapped.
        val tabs = mutableListOf<String?>()
        val names = mutableListOf<String>()
        MainME.get().tabClickEvent().observeForeverNoSticky("test") { tabs.add(it.tabName) }
        MainME.get().bottomTabClick().observeForeverNoSticky("test") { names.add(it) }
        try {
            val bar = main.get().findViewById<BottomBarLayout>(com.dz.business.main.R.id.bottomBar)
            val other = if (bar.getSelectedIndex() == 1) 0 else 1
            bar.getChildAt(other).performClick()
            bar.getChildAt(other).performClick() // tapped again: heard again
            val name = main.get().getPageId().split("/")[1]
            assertEquals(listOf(name, name), tabs)
            assertEquals(listOf(name, name), names)
            val late = mutableListOf<String>()
            MainME.get().bottomTabClick().observeForever("test") { late.add(it) }
            assertEquals(emptyList<String>(), late) // a page made later (the personal page) hears no earlier tap
        } finally {
            MainME.get().tabClickEvent().removeObserversByKey("test")
            MainME.get().bottomTabClick().removeObserversByKey("test")
            main.destroy()
        }
    }

    @Test
    fun anInviteLinksResultShowsItsDialogOnTheMainPage() {
        val main = startMain()
        keepUser("100002") // a user with a phone, signed in
        val token = AppSettings.nickname
        AppSettings.nickname = "token-100002"
        try {
            // A scanned invite link (dz://...action=scan_result): the code is exchanged (1306), its result shows.
            SchemeRouter.dispatchUrl("dz://android?action=scan_result&param=" + android.net.Uri.encode("{\"inviteCode\":\"100001\"}"))
            val decor = main.get().window.decorView as ViewGroup
            fun shown() = (0 until decor.childCount).any { decor.getChildAt(it) is AssistSuccessDialogComp }
            idleUntil { shown() }
            assertTrue(shown())
        } finally {
            AppSettings.nickname = token
            main.destroy()
        }
    }

    @Test
    fun theFollowTipOpensTheWatchingTabEachTime() {
        val main = startMain() // the stand-in's tabs: home, theatre, watching, personal
        val decor = main.get().window.decorView as ViewGroup
        repeat(2) {
            HomeMR.get().followTipDialog()!!.start()
            idleUntil { (0 until decor.childCount).any { decor.getChildAt(it) is FollowTipDialogComp } }
            val tip = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<FollowTipDialogComp>().last()
            while (shadowOf(app).nextStartedActivity != null) Unit
            tip.mViewBinding.contentRoot.performClick() // "go and see": the followed drama is on the watching tab
            val started = shadowOf(app).nextStartedActivity!!
            val intent = RouteIntentCache.getInstance().get(started.getStringExtra("com.dz.foundation.router.RouteIntent.id")) as MainIntent
            assertEquals(MainIntent.TAB_WATCHING, intent.selectedTab)
        }
        main.destroy()
    }
}
