package com.dz.business.splash

import android.app.ActivityManager
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.web.intent.WebViewIntent
import com.dz.business.main.ui.MainActivity
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.refactor.ColdSplashActivity
import com.dz.business.splash.refactor.SplashView
import com.dz.foundation.router.RouteEntry
import com.dz.foundation.router.Router
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.viewsOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * First start from the launcher: the splash over the main page asks for consent. Agreeing stores it and runs the start
 * tasks that wait for it (TheRouter's "onAgreeProtocol", initDetail among them: the player page's route); refusing
 * opens the hold dialog, and refusing there too stores the refusal and clears the app's data.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyConsentJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule()
    private val player get() = DetailMR.get().videoList().action
    private var playerRoute: RouteEntry? = null
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var content: ViewGroup

    @Before
    fun openTheConsentDialog() {
        SplashProtocolStore.setPrivacyAgreed(false)
        clearActivities()
        playerRoute = Router.getInstance().routes.remove(player) // an earlier test's initDetail
        Robolectric.buildActivity(ColdSplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        content = main.get().window.decorView as ViewGroup
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        main.destroy()
        playerRoute?.let { Router.getInstance().routes.putIfAbsent(player, it) }
    }

    /** The top dialog holding [id] (a dialog of the main page, e.g. an earlier test's replayed event, may lie over it). */
    private fun clickInTopDialog(id: Int) {
        (content.childCount - 1 downTo 0).firstNotNullOf { content.getChildAt(it).findViewById<View>(id) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun agreeingStoresConsentAndRunsTheTasksThatWaitedForIt() {
        clickInTopDialog(R.id.btnAgree)

        assertTrue(SplashProtocolStore.isPrivacyAgreed())
        // The tasks run once a process (no other test agrees on the splash), on TheRouter's threads.
        idleUntil { Router.getInstance().routes.containsKey(player) }
        assertTrue(Router.getInstance().routes.containsKey(player))
        // The start goes on: the splash asks for its ad, gets none from the stand-ins, and leaves the main page.
        repeat(200) {
            if (viewsOf(content, SplashView::class.java).isEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue(viewsOf(content, SplashView::class.java).isEmpty())
    }

    @Test
    fun refusingTheDialogAndTheHoldDialogStoresTheRefusalAndClearsTheData() {
        val system = shadowOf(app.getSystemService(ActivityManager::class.java))
        clickInTopDialog(R.id.btnRefuse)
        assertFalse(system.isApplicationUserDataCleared)

        clickInTopDialog(R.id.tvCancel)

        assertFalse(SplashProtocolStore.isPrivacyAgreed())
        assertTrue(system.isApplicationUserDataCleared)
    }

    /** Each title in the consent text opens its own document: the youth convention, not the auto-renew agreement. */
    @Test
    fun youthConventionTitleOpensItsPage() {
        val text = (content.childCount - 1 downTo 0).firstNotNullOf { content.getChildAt(it).findViewById<TextView>(R.id.tvContent) }
        val at = text.text.indexOf("《青少年文明公约》")
        shadowOf(app).clearNextStartedActivities()
        (text.text as Spanned).getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(text)

        val page = Router.getInstance().extractRouteIntent<WebViewIntent>(shadowOf(app).nextStartedActivity)
        assertEquals("/h5/youth_convention.html", Uri.parse(page.url).path)
    }
}
