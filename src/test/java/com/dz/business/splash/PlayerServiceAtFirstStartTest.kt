package com.dz.business.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.detail.DetailPlayerService
import com.dz.business.base.personal.PersonalMR
import com.dz.business.main.ui.MainActivity
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.refactor.ColdSplashActivity
import com.dz.foundation.router.Router
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * First start: a link opened while the consent dialog is up goes through the launcher's splash over the main page, which
 * asks the player service for a small window's title (DetailPlayerService looks its service up once a process, then);
 * after consent the service is there, for the cold splash and the hot splash to ask.
 */
// A sandbox of its own (instrumentedPackages): a process whose start is this test's app's, with no earlier lookup.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dz.business.base.detail"])
class PlayerServiceAtFirstStartTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aLinkOpenedUnderTheConsentDialogLeavesThePlayerServiceServedAfterConsent() {
        assertFalse(SplashProtocolStore.isPrivacyAgreed()) // the app's start ran without consent
        Robolectric.buildActivity(ColdSplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val link = Uri.parse("manju://${app.packageName}?action=${PersonalMR.MULTIPLE_SPEED}")
        Robolectric.buildActivity(ColdSplashActivity::class.java, Intent(Intent.ACTION_VIEW, link).setClassName(app, ColdSplashActivity::class.java.name)).setup()
        val content = main.get().window.decorView as ViewGroup
        (content.childCount - 1 downTo 0).firstNotNullOf { content.getChildAt(it).findViewById<View>(R.id.btnAgree) }.performClick()
        idleUntil { Router.getInstance().routes.containsKey(DetailMR.get().videoList().action) } // initDetail ran

        assertNotNull(DetailPlayerService.get())
        main.destroy()
    }
}
