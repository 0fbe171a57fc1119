package com.oblatix.ads

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import android.os.Looper
import android.util.Log
import com.oblatix.ads.click.AdClickView2
import com.oblatix.ads.core.StarsCoreSdk
import com.oblatix.ads.core.api.PrivacyConfig
import com.oblatix.ads.core.bean.SDKInfo
import com.oblatix.ads.core.bean.StarsAdsConfig
import com.oblatix.ads.core.logging.Timber
import com.oblatix.ads.model.AdResponse
import com.oblatix.ads.open.activity.LandingWebActivity
import com.oblatix.ads.open.widget.DetainmentDialog
import com.oblatix.ads.open.widget.StarsSkipView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StarsUiTest {

    private fun start(logEnabled: Boolean) {
        val config = StarsAdsConfig.Builder().appId(1).appSecret("secret")
            .privacyConfig(PrivacyConfig.Builder().build()).logEnabled(logEnabled).build()
        StarsCoreSdk.getInstance().init(RuntimeEnvironment.getApplication(), SDKInfo("1.3.504", 130504), config)
        // A line the SDK hid (hiddenInPrint) while an earlier test had logging off leaves its tag for the next line on this
        // thread: an empty line takes it.
        Timber.v("")
        ShadowLog.clear()
    }

    private fun consoleLines() = ShadowLog.getLogsForTag("StarsAdsSDK").map { it.msg }

    @Test
    fun logLinesReachTheConsoleOnlyWhenAllowed() {
        start(logEnabled = true)
        Timber.w(IllegalStateException("boom"))
        Timber.hiddenInPrint().w("kept off the console")
        Timber.e("errors are not printed")
        val lines = consoleLines()
        assertTrue(lines.toString(), lines.any { it.contains("boom") })
        assertFalse(lines.any { it.contains("kept off") || it.contains("not printed") })
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("StarsAdsSDK").first().type)

        start(logEnabled = false)
        Timber.w(IllegalStateException("silent"))
        assertTrue(consoleLines().isEmpty())
    }

    @Test
    fun skipViewCountsDownAndFinishes() {
        start(logEnabled = false)
        val skip = StarsSkipView(RuntimeEnvironment.getApplication())
        var reached = 0
        var finished = false
        skip.setDownTime(1)
        skip.setShowSkipTime(1)
        skip.setAfterTimer("s")
        skip.setCallback(object : StarsSkipView.SkipListener {
            override fun onCountdownFinished() { finished = true }
            override fun onSkipTimeReached() { reached++ }
        })
        skip.startTimer()
        // The timer counts wall-clock time, ticking on the main looper.
        val end = System.currentTimeMillis() + 5_000
        while (!finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(finished)
        assertTrue(reached >= 1)
        assertEquals("1s", skip.timerText.text.toString())
    }

    @Test
    fun aTapOnAnAdClickViewReachesItsListener() {
        start(logEnabled = false)
        val view = AdClickView2(RuntimeEnvironment.getApplication())
        val froms = mutableListOf<Int>()
        view.setAdsOnClickListener { _, from -> froms.add(from) }
        view.performClick()
        assertEquals(listOf(1), froms)
    }

    @Test
    fun detainmentDialogAsksAndSkipAnswersOk() {
        start(logEnabled = false)
        val intent = Intent(RuntimeEnvironment.getApplication(), DetainmentDialog::class.java)
            .putExtra("message", "Leave before the reward?")
        val dialog = Robolectric.buildActivity(DetainmentDialog::class.java, intent).setup().get()
        assertEquals("Leave before the reward?", dialog.messageView.text.toString())
        val skip = dialog.findViewById<TextView>(dialog.resources.getIdentifier("oblatix_s_detainment_skip", "id", dialog.packageName))
        skip.performClick()
        assertTrue(dialog.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).resultCode)
    }

    @Test
    fun landingPageOfAClickedAdShowsItsTitleAndLoadsItsPage() {
        start(logEnabled = false)
        val ad = AdResponse.AdItem().apply {
            id = "ad-1"
            material = AdResponse.AdItem.AdMaterial().apply {
                url = "http://127.0.0.1:9/landing"
                landingInfo = AdResponse.AdItem.AdMaterial.LandingInfo().apply {
                    page = AdResponse.AdItem.AdMaterial.LandingInfo.Page().apply { title = "Spring sale" }
                }
            }
        }
        val response = AdResponse().apply { code = 0; ads = listOf(ad) }
        val intent = Intent(RuntimeEnvironment.getApplication(), LandingWebActivity::class.java)
            .putExtra("adBean", response)
        val page = Robolectric.buildActivity(LandingWebActivity::class.java, intent).setup().get()
        assertEquals("Spring sale", page.titleView.text.toString())
        assertEquals("http://127.0.0.1:9/landing", shadowOf(page.webView).lastLoadedUrl)
        // Without history the back button closes the page.
        page.findViewById<ImageView>(page.resources.getIdentifier("oblatix_s_back_icon", "id", page.packageName)).performClick()
        assertTrue(page.isFinishing)
    }

    /** A link tapped on the loaded landing page is loaded by the page once, not a second time by its WebView. */
    @Test
    fun aLinkOnTheLoadedLandingPageLoadsOnce() {
        start(logEnabled = false)
        val ad = AdResponse.AdItem().apply { material = AdResponse.AdItem.AdMaterial().apply { url = "http://127.0.0.1:9/landing" } }
        val intent = Intent(RuntimeEnvironment.getApplication(), LandingWebActivity::class.java)
            .putExtra("adBean", AdResponse().apply { code = 0; ads = listOf(ad) })
        val page = Robolectric.buildActivity(LandingWebActivity::class.java, intent).setup().get()
        val client = shadowOf(page.webView).webViewClient
        client.onPageFinished(page.webView, "http://127.0.0.1:9/landing")
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "http://127.0.0.1:9/next"))
        assertEquals("http://127.0.0.1:9/next", shadowOf(page.webView).lastLoadedUrl)
    }
}
