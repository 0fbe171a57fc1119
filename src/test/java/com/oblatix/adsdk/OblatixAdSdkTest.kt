package com.oblatix.adsdk

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.oblatix.adsdk.app.OblatixAdSdk
import com.oblatix.adsdk.app.OblatixAdSdkConfig
import com.oblatix.adsdk.biz.OblatixAdError
import com.oblatix.adsdk.biz.OblatixAdInfo
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.biz.nativead.OblatixNativeAd
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdInfo
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdListener
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.biz.rewardvideo.OblatixRewardVideoAd
import com.oblatix.adsdk.biz.rewardvideo.OblatixRewardVideoAdListener
import com.oblatix.adsdk.biz.screenvideo.OblatixScreenVideoAd
import com.oblatix.adsdk.biz.screenvideo.OblatixScreenVideoAdListener
import com.oblatix.adsdk.util.AdSdkManager
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.adsdk.util.MD5Util
import com.oblatix.adsdk.biz.splash.OblatixSplashAd
import com.oblatix.adsdk.biz.splash.OblatixSplashAdListener
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.res.InternalDirHelper
import com.oblatix.adsdk.res.NetworkManager
import com.oblatix.adsdk.res.OblatixAdResourceLoader
import com.oblatix.standin.OblatixAdServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OblatixAdSdkTest {
    private lateinit var server: OblatixAdServer
    private val config = OblatixAdSdkConfig.Builder().setMediaId("media-1").isIntl(true).build()

    @Before
    fun setUp() {
        server = OblatixAdServer(false)
        val app = RuntimeEnvironment.getApplication()
        // The SDK's domain setting (kept in its local store) points its hosts at the stand-in.
        LocalInfo.init(app)
        OblatixAdVariable.API_DOMAIN.set(server.baseUrl)
        AdSdkManager.ispLookupUrl = server.baseUrl + "/ip/api.php"
        app.getExternalFilesDir(null)!!.mkdirs()
        assertTrue(OblatixAdSdk.init(app, config))
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what, done())
    }

    /** The SDK starts its event log once per process: it is started again for this test's app and stand-in. */
    private fun restartEventLog() {
        AdSdkManager::class.java.getDeclaredField("logInit").apply { isAccessible = true }.setBoolean(null, false)
        AdSdkManager.initLog(RuntimeEnvironment.getApplication())
    }

    /** Whether the SDK's event log reached the stand-in with an ad event of this type. */
    private fun logged(type: Int) = server.bodies().any { "app_ad_info_tob" in it && "\"type\":$type," in it }

    @Test
    fun initFetchesTheConfiguration() {
        // The SDK starts, and fetches its configuration, once per process: an earlier test's start (its stand-in gone
        // since) may have run already, so this test's start is opened again.
        OblatixAdSdk::class.java.getDeclaredField("init").apply { isAccessible = true }.setBoolean(null, false)
        OblatixAdConfigManager::class.java.getDeclaredField("initFlag").apply { isAccessible = true }.setBoolean(null, false)
        OblatixAdConfigManager.clearAdSdkConfig()
        OblatixAdVariable.AD_SDK_CONFIG_RESP.set(null)
        assertTrue(OblatixAdSdk.init(RuntimeEnvironment.getApplication(), config))
        // A stored config alone may be another fetch's (a late one, or the store's copy read back before its async removal).
        waitFor("config fetched from this stand-in and stored") {
            server.requests().any { it.endsWith("/query/sdkConfig") } && OblatixAdVariable.AD_SDK_CONFIG_RESP.get() != null
        }
        assertEquals(false, OblatixAdVariable.AD_THIRD_FLAG.get())
    }

    @Test
    fun splashRequestWithoutFillOrWithAServerErrorReachesTheListenerAsError() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var error: OblatixAdError? = null
        val splash = OblatixSplashAd(activity, OblatixAdParam.Builder().setSlotId("1001").build(),
            object : OblatixSplashAdListener {
                override fun onAdError(adError: OblatixAdError) {
                    error = adError
                }
            })
        restartEventLog()
        splash.loadAd()
        waitFor("no-fill callback") { error != null }
        assertEquals(OblatixAdError(0, 21, "广告加载为空"), error)
        assertTrue(server.requests().any { it.endsWith("/reqAd") })
        // The request's start (1) and its empty answer (3) are logged under the ad position.
        waitFor("request and empty answer logged") { logged(1) && logged(3) }
        assertTrue(server.bodies().any { "\"type\":3," in it && "\"adPosition\":\"1001\"" in it })

        // A server error answer (resultCode 5) reaches it as an error too: the server's code is taken into the SDK's
        // range (100005) and shifted once more (200005), with the server's description.
        server.setAdError(5)
        error = null
        OblatixSplashAd(activity, OblatixAdParam.Builder().setSlotId("1001").build(), object : OblatixSplashAdListener {
            override fun onAdError(adError: OblatixAdError) {
                error = adError
            }
        }).loadAd()
        waitFor("server error callback") { error != null }
        assertEquals(OblatixAdError(0, 200005, "standin error 5"), error)
    }

    @Test
    fun splashLoadsAndShowsInAContainer() {
        server.setFill(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        var loaded: OblatixAdInfo? = null
        var error: OblatixAdError? = null
        val events = mutableListOf<String>()
        val splash = OblatixSplashAd(activity, OblatixAdParam.Builder().setSlotId("1001").build(),
            object : OblatixSplashAdListener {
                override fun onAdLoaded(adInfo: OblatixAdInfo?) {
                    loaded = adInfo
                }

                override fun onAdError(adError: OblatixAdError) {
                    error = adError
                }

                override fun onAdShow(adInfo: OblatixAdInfo?) {
                    events += "show"
                }

                override fun onAdClick(adInfo: OblatixAdInfo?) {
                    events += "click"
                }
            })
        restartEventLog()
        splash.loadAd()
        waitFor("splash loaded (error: $error)") { loaded != null }
        assertEquals("Placeholder ad 1", loaded!!.getTitle())
        // The API ad's load start (5) and success (6) are logged.
        waitFor("load start and success logged") { logged(5) && logged(6) }
        splash.showAd(container)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(container.childCount > 0)
        assertEquals(listOf("show"), events)

        // A tap on the ad reaches the listener and opens the ad's landing page (logged as 108, opened); the
        // exposure (8) and the click (9) are logged.
        val ad = container.findViewById<android.view.View>(R.id.ad_content)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show", "click"), events)
        waitFor("exposure, click and landing page logged") {
            logged(8) && logged(9) && server.bodies().any { "\"type\":108" in it && "\"errorCode\":1," in it }
        }
        // The media's bidding result for the ad (here a win) is logged (109) with its prices.
        loaded!!.notifyWin(mapOf("COST_PRICE" to 80, "HIGHEST_LOSS_PRICE" to 60))
        waitFor("bidding win logged") { server.bodies().any { "\"type\":109," in it && "HIGHEST_LOSS_PRICE" in it } }
    }

    @Test
    fun rewardVideoRewardsAndCloses() {
        server.setFill(true)
        // The SDK starts once per process: started again for this test's app, it follows this app's activities.
        OblatixAdSdk::class.java.getDeclaredField("init").apply { isAccessible = true }.setBoolean(null, false)
        assertTrue(OblatixAdSdk.init(RuntimeEnvironment.getApplication(), config))
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = host.get()
        var loaded = false
        var rewarded = false
        var closed = false
        val reward = OblatixRewardVideoAd(activity, OblatixAdParam.Builder().setSlotId("2001").build(),
            object : OblatixRewardVideoAdListener {
                override fun onAdLoaded(adInfo: OblatixAdInfo?) {
                    loaded = true
                }

                override fun onReward(adInfo: OblatixAdInfo) {
                    rewarded = true
                }

                override fun onAdClose(adInfo: OblatixAdInfo?) {
                    closed = true
                }
            })
        // The downloaded video is played by Robolectric's media player: 5 s long.
        val next = server.requests().count { it.endsWith("/reqAd") } + 1
        val url = server.baseUrl + "/files/standin-$next.mp4"
        val file = LocalInfo.getExternalFilePath() + "/adsdk/" + MD5Util.getMD5String(url) + ".mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), ShadowMediaPlayer.MediaInfo(5000, 0))
        reward.loadAd()
        waitFor("reward video loaded") { loaded }
        restartEventLog()
        reward.showAd(activity)
        // The user leaves the app: the reward's countdown stands still until the app is back.
        host.pause()
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse("rewarded while the app was in the background", rewarded)
        host.resume()
        waitFor("reward granted") { rewarded }
        waitFor("reward logged") { logged(18) }
        val dialogRoot = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        dialogRoot.findViewById<android.view.View>(R.id.rl_close).performClick()
        assertTrue(closed)
    }

    /** Leaving the app and coming back restarts the forced watch countdown a whole second away: no early reward. */
    @Test
    fun rewardVideoLeftAndResumedGrantsNoEarlyReward() {
        server.setFill(true)
        OblatixAdSdk::class.java.getDeclaredField("init").apply { isAccessible = true }.setBoolean(null, false)
        assertTrue(OblatixAdSdk.init(RuntimeEnvironment.getApplication(), config))
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        var loaded = false
        var rewarded = false
        val reward = OblatixRewardVideoAd(host.get(), OblatixAdParam.Builder().setSlotId("2001").build(),
            object : OblatixRewardVideoAdListener {
                override fun onAdLoaded(adInfo: OblatixAdInfo?) {
                    loaded = true
                }

                override fun onReward(adInfo: OblatixAdInfo) {
                    rewarded = true
                }
            })
        val next = server.requests().count { it.endsWith("/reqAd") } + 1
        val file = LocalInfo.getExternalFilePath() + "/adsdk/" +
            MD5Util.getMD5String(server.baseUrl + "/files/standin-$next.mp4") + ".mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), ShadowMediaPlayer.MediaInfo(5000, 0))
        reward.loadAd()
        waitFor("reward video loaded") { loaded }
        reward.showAd(host.get())
        shadowOf(Looper.getMainLooper()).idle()
        // The stand-in's ad asks for 3 s of watching; the user leaves and comes back three times at once.
        repeat(3) {
            host.pause()
            host.resume()
            shadowOf(Looper.getMainLooper()).idle()
        }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("rewarded before the forced watch time", rewarded)
        waitFor("reward granted") { rewarded }
    }

    /** A reward ad's SDK info is asked for as a reward placement: sized to the screen, as its ad request is. */
    @Test
    fun rewardVideoSdkInfoIsAskedForTheRewardPlacement() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        restartEventLog()
        OblatixRewardVideoAd(activity, OblatixAdParam.Builder().setSlotId("2001").build(),
            object : OblatixRewardVideoAdListener {}).getSDKInfo()
        val height = LocalInfo.getInstance().screenHeight
        assertTrue(height > 0)
        waitFor("info request logged at the screen's height") {
            server.bodies().any { "\"type\":1," in it && "height:$height," in it }
        }
    }

    /** The resource cache keeps a downloaded file for a week from its download and drops it after that. */
    @Test
    fun resourceCacheKeepsFilesForAWeek() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val recent = File(dir, "recent.mp4").apply { writeText("v") }
        val old = File(dir, "old.mp4").apply { writeText("v") }
        val now = System.currentTimeMillis()
        OblatixAdVariable.AD_RESOURCE_CACHE_TIME.set(
            hashMapOf(recent.absolutePath to now - 60 * 60 * 1000L, old.absolutePath to now - 8 * 24 * 60 * 60 * 1000L)
        )
        OblatixAdResourceLoader.clearCacheFile()
        waitFor("the week-old file dropped") {
            !old.exists() && OblatixAdVariable.AD_RESOURCE_CACHE_TIME.get()?.containsKey(old.absolutePath) == false
        }
        assertTrue("an hour-old file deleted", recent.exists())
        assertEquals(setOf(recent.absolutePath), OblatixAdVariable.AD_RESOURCE_CACHE_TIME.get()?.keys)
    }

    /** The splash list keeps an unexpired entry whose file is in the cache folder, when the external folder exists too. */
    @Test
    fun splashCacheKeepsEntriesOfEitherFolder() {
        val dir = File(InternalDirHelper.getCacheDir(), NetworkManager.DIR_NAME).apply { mkdirs() }
        File(InternalDirHelper.getTypefaceCacheDir(), NetworkManager.DIR_NAME).mkdirs()
        File(dir, "a-1.jpg").writeText("i")
        val expired = File(dir, "b-1.jpg").apply { writeText("i") }
        val format = java.text.SimpleDateFormat(AdUtils.TIME_FORMAT)
        fun info(at: Long) = AdvertisementInfo().apply { expireTime = format.format(java.util.Date(at)) }
        val now = System.currentTimeMillis()
        OblatixAdVariable.AD_SPLASH_VIDEO_CACHE_TIME.set(hashMapOf("a-1.jpg" to info(now + 86_400_000L), "b-1.jpg" to info(now - 86_400_000L)))
        OblatixAdResourceLoader.clearCacheFile()
        waitFor("the expired entry dropped") {
            !expired.exists() && OblatixAdVariable.AD_SPLASH_VIDEO_CACHE_TIME.get()?.containsKey("b-1.jpg") == false
        }
        assertEquals(setOf("a-1.jpg"), OblatixAdVariable.AD_SPLASH_VIDEO_CACHE_TIME.get()?.keys)
    }

    @Test
    fun fullScreenAdShowsAndCloses() {
        server.setFill(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var loaded = false
        var closed = false
        val screen = OblatixScreenVideoAd(activity, OblatixAdParam.Builder().setSlotId("4001").build(),
            object : OblatixScreenVideoAdListener {
                override fun onAdLoaded(adInfo: OblatixAdInfo?) {
                    loaded = true
                }

                override fun onAdClose(adInfo: OblatixAdInfo?) {
                    closed = true
                }
            })
        screen.loadFullScreenAd()
        waitFor("full-screen ad loaded") { loaded }
        restartEventLog()
        screen.showFullScreenAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val dialogRoot = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        dialogRoot.findViewById<android.view.View>(R.id.ad_close).performClick()
        assertTrue(closed)
        waitFor("exposure, render and close logged") { logged(8) && logged(115) && logged(17) }
        // A lost bid is logged too (110).
        screen.getAdInfo().notifyLoss(mapOf("COST_PRICE" to 90))
        waitFor("bidding loss logged") { logged(110) }
    }

    /** Its close button closes the full-screen ad once: the dialog's own dismissal then reports no second close. */
    @Test
    fun fullScreenAdCloseButtonReportsOneClose() {
        server.setFill(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var loaded = false
        var closes = 0
        val screen = OblatixScreenVideoAd(activity, OblatixAdParam.Builder().setSlotId("4001").build(),
            object : OblatixScreenVideoAdListener {
                override fun onAdLoaded(adInfo: OblatixAdInfo?) {
                    loaded = true
                }

                override fun onAdClose(adInfo: OblatixAdInfo?) {
                    closes++
                }
            })
        screen.loadFullScreenAd()
        waitFor("full-screen ad loaded") { loaded }
        screen.showFullScreenAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
            .findViewById<android.view.View>(R.id.ad_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, closes)
    }

    /** The feed ad bound to the host's views: its show (once on screen) and a click reach the listener and the event log. */
    @Test
    fun feedAdLoadsAndReportsTheShowAndClickOfItsBoundViews() {
        server.setFill(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var ads: List<OblatixNativeAdInfo>? = null
        val nativeAd = OblatixNativeAd(activity, OblatixAdParam.Builder().setSlotId("3001").build(),
            object : OblatixNativeAdListener {
                override fun onAdLoaded(adInfos: List<OblatixNativeAdInfo>?) {
                    ads = adInfos
                }
            })
        nativeAd.loadNativeFeedAd()
        waitFor("feed ad loaded") { ads != null }
        val ad = ads!!.single()
        assertTrue(ad.title!!.startsWith("Placeholder ad"))
        // The host draws the ad's texts itself and hands its views over for binding.
        val container = FrameLayout(activity)
        val title = TextView(activity).apply { text = ad.title }
        container.addView(title)
        activity.setContentView(container)
        val events = mutableListOf<String>()
        restartEventLog()
        ad.registerViewForInteraction(activity, container, null, listOf(title), null,
            object : OblatixNativeAdInfo.AdInteractionListener {
                override fun onAdClick(adInfo: OblatixNativeAdInfo) {
                    events += "click"
                }

                override fun onAdShow(adInfo: OblatixNativeAdInfo) {
                    events += "show"
                }
            })
        waitFor("feed ad shown") { "show" in events }
        title.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show", "click"), events)
        waitFor("exposure and click logged") { logged(8) && logged(9) }
    }
}
