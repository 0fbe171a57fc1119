package com.oblatix.ads

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.oblatix.ads.core.CoreConstant
import com.oblatix.ads.core.api.InitCallback
import com.oblatix.ads.core.api.PrivacyConfig
import com.oblatix.ads.core.bean.AdSlot
import com.oblatix.ads.core.bean.StarsAdError
import com.oblatix.ads.core.bean.StarsAdsConfig
import com.oblatix.ads.model.AdResponse
import com.oblatix.ads.open.api.StarsAdManage
import com.oblatix.ads.open.api.StarsAdsSDK
import com.oblatix.ads.open.api.interstitial.StarsInterstitialAd
import com.oblatix.ads.open.api.nativeexpress.StarsNativeAd
import com.oblatix.ads.interception.SplashAdView2
import com.oblatix.ads.open.api.reward.StarsRewardVideoAd
import com.oblatix.ads.open.api.splash.StarsSplashAd
import com.oblatix.ads.open.activity.LandingWebActivity
import com.oblatix.ads.open.widget.ad.reward.RewardActivity
import com.oblatix.ads.stu.database.AdDataHelper
import com.oblatix.standin.OblatixAdServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StarsRewardAdTest {
    private lateinit var server: OblatixAdServer

    @Before
    fun setUp() {
        server = OblatixAdServer(true)
        CoreConstant.API_BASE_URL = server.baseUrl
        CoreConstant.LOG_BASE_URL = server.baseUrl
        AdDataHelper.Holder.INSTANCE.helper = null
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(what: String, done: () -> Boolean) {
        // The answers come back on the main looper; real time passes for the HTTP threads.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            java.util.concurrent.TimeUnit.MILLISECONDS.sleep(20)
        }
        assertTrue(what, done())
    }

    private fun startSdk() {
        val config = StarsAdsConfig.Builder().appId(1).appSecret("secret")
            .privacyConfig(PrivacyConfig.Builder().build()).build()
        var started = false
        StarsAdsSDK.init(RuntimeEnvironment.getApplication(), config, object : InitCallback {
            override fun onSuccess() { started = true }
            override fun onFail(error: StarsAdError) = throw AssertionError(error.msg)
        })
        waitFor("SDK started") { started }
    }

    @Test
    fun aRewardAdLoadsFromTheAdServerAndItsPageShowsIt() {
        startSdk()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var ad: StarsRewardVideoAd? = null
        StarsAdsSDK.getAdManager().loadRewardVideoAd(AdSlot.Builder().slotId(3).build(), host, object : StarsAdManage.StarsRewardVideoListener {
            override fun onRewardVideoLoadSuccess(loaded: StarsRewardVideoAd) { ad = loaded }
            override fun onRewardVideoCached(loaded: StarsRewardVideoAd) {}
            override fun onRewardVideoLoadFail(error: StarsAdError) = throw AssertionError(error.msg)
        })
        waitFor("ad loaded") { ad != null }
        assertTrue(server.requests().contains("/bid"))
        assertEquals(100, ad!!.ecpm)

        var shown = false
        var rewarded = false
        var closed = false
        ad!!.setRewardAdListener(object : StarsRewardVideoAd.RewardAdListener {
            override fun onAdShow() { shown = true }
            override fun onAdClick() {}
            override fun onVideoComplete() {}
            override fun onVideoError(error: StarsAdError) {}
            override fun onAdSkip() {}
            override fun onAdClose() { closed = true }
            override fun onRewardArrived(isRewardValid: Boolean) { rewarded = isRewardValid }
        })
        ad!!.showAd(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(RewardActivity::class.java.name, intent.component?.className)
        assertEquals("Placeholder ad 1", (intent.getSerializableExtra("adBean") as AdResponse).ads[0].material.content.title.text)

        val page = Robolectric.buildActivity(RewardActivity::class.java, intent).setup().get()
        waitFor("page shown") { shown }
        // The slot's 3 s close countdown grants the reward; the skip area then closes the page.
        waitFor("reward arrived") { rewarded }
        page.findViewById<android.view.View>(page.resources.getIdentifier("oblatix_s_skip_view_area", "id", page.packageName)).performClick()
        waitFor("closed") { closed }
    }

    /** A bid answered with code 0 but no ad fails the load with the data error (it went on as a success and ended unanswered). */
    @Test
    fun aBidAnsweredWithoutAnAdFailsTheLoad() {
        server.setFill(false)
        server.setNoFillCode(0)
        startSdk()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var rewardError: StarsAdError? = null
        StarsAdsSDK.getAdManager().loadRewardVideoAd(AdSlot.Builder().slotId(3).build(), host, object : StarsAdManage.StarsRewardVideoListener {
            override fun onRewardVideoLoadSuccess(loaded: StarsRewardVideoAd) = throw AssertionError("loaded without an ad")
            override fun onRewardVideoCached(loaded: StarsRewardVideoAd) {}
            override fun onRewardVideoLoadFail(error: StarsAdError) { rewardError = error }
        })
        waitFor("reward load failed") { rewardError != null }
        assertEquals("22006", rewardError!!.code)
        var fullScreenError: StarsAdError? = null
        StarsAdsSDK.getAdManager().loadInterstitialAD(AdSlot.Builder().slotId(4).build(), host, object : StarsAdManage.StarsInterstitialListener {
            override fun onInterstitialLoadSuccess(loaded: StarsInterstitialAd) = throw AssertionError("loaded without an ad")
            override fun onInterstitialVideoCached(loaded: StarsInterstitialAd) {}
            override fun onInterstitialLoadFail(error: StarsAdError) { fullScreenError = error }
        })
        waitFor("full-screen load failed") { fullScreenError != null }
        assertEquals("21006", fullScreenError!!.code)
    }

    @Test
    fun aSplashAdLoadsAndShowsInTheHostsContainer() {
        startSdk()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var ad: StarsSplashAd? = null
        StarsAdsSDK.getAdManager().loadSplashAd(AdSlot.Builder().slotId(1).build(), host, object : StarsAdManage.StarsSplashListener {
            override fun onSplashLoadSuccess(loaded: StarsSplashAd) { ad = loaded }
            override fun onSplashLoadFail(error: StarsAdError) = throw AssertionError(error.msg)
        })
        waitFor("splash loaded") { ad != null }

        var shown = false
        ad!!.setSplashAdListener(object : StarsSplashAd.SplashAdListener {
            override fun onSplashAdShow() { shown = true }
            override fun onSplashAdShowError(error: StarsAdError) = throw AssertionError(error.msg)
            override fun onSplashAdClick() {}
            override fun onSplashAdClose() {}
            override fun onSplashAdSkip() {}
        })
        val container = FrameLayout(host)
        host.setContentView(container)
        ad!!.showAd(host, container)
        assertTrue(container.getChildAt(0) is SplashAdView2)
        waitFor("splash shown") { shown }
    }

    /** A full-screen ad, loaded and shown as the oblatix SDK's Stars loader does (showAd on the loading activity), closes on its close button. */
    @Test
    fun aFullScreenAdShowsInItsDialogAndCloses() {
        startSdk()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var ad: StarsInterstitialAd? = null
        StarsAdsSDK.getAdManager().loadInterstitialAD(AdSlot.Builder().slotId(4).build(), host, object : StarsAdManage.StarsInterstitialListener {
            override fun onInterstitialLoadSuccess(loaded: StarsInterstitialAd) { ad = loaded }
            override fun onInterstitialVideoCached(loaded: StarsInterstitialAd) {}
            override fun onInterstitialLoadFail(error: StarsAdError) = throw AssertionError(error.msg)
        })
        waitFor("full-screen ad loaded") { ad != null }
        val events = mutableListOf<String>()
        ad!!.setInterstitialAdListener(object : StarsInterstitialAd.InterstitialAdListener {
            override fun onInterstitialAdShow() { events += "show" }
            override fun onInterstitialAdShowError(error: StarsAdError) { events += "error" }
            override fun onInterstitialAdClick() {}
            override fun onInterstitialAdClose() { events += "close" }
        })
        ad!!.showAd()
        waitFor("shown") { "show" in events }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(host.resources.getIdentifier("oblatix_s_interstitial_close", "id", host.packageName)).performClick()
        assertEquals(listOf("show", "close"), events)
        assertTrue(!dialog.isShowing && !ad!!.isValid)
    }

    /** A native feed ad: the host draws its material, binds its views, and its show and a click on them reach the listener. */
    @Test
    fun aNativeAdLoadsAndItsBoundViewsReportShowAndClick() {
        startSdk()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var ad: StarsNativeAd? = null
        StarsAdsSDK.getAdManager().loadNativeAd(AdSlot.Builder().slotId(5).build(), host, object : StarsAdManage.StarsNativeListener {
            override fun onNativeLoadSuccess(loaded: StarsNativeAd) { ad = loaded }
            override fun onNativeLoadFail(error: StarsAdError) = throw AssertionError(error.msg)
        })
        waitFor("native ad loaded") { ad != null }
        val container = FrameLayout(host)
        val title = TextView(host).apply { text = ad!!.adData.title }
        container.addView(title)
        host.setContentView(container)
        assertTrue(title.text.startsWith("Placeholder ad"))
        val events = mutableListOf<String>()
        ad!!.setNativeAdListener(object : StarsNativeAd.NativeAdListener {
            override fun onNativeAdShow() { events += "show" }
            override fun onNativeAdShowError(error: StarsAdError) { events += "error" }
            override fun onNativeAdClick() { events += "click" }
            override fun onNativeAdClose() {}
        })
        ad!!.bindView(container, listOf(title), null, emptyList())
        waitFor("shown") { "show" in events }
        title.performClick()
        assertEquals(listOf("show", "click"), events)
        // The click opens the ad's landing page.
        assertEquals(LandingWebActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
