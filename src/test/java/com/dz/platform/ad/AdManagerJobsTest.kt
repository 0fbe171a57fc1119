package com.dz.platform.ad

import com.dz.business.ad.AdMsImpl
import com.dz.business.base.ad.AdMS
import com.dz.business.base.ad.callback.FeedWallCallback
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.ad.callback.AdActionListener
import com.dz.platform.ad.callback.AdEventCallback
import com.dz.platform.ad.callback.BaseAdCallback
import com.dz.platform.ad.callback.FeedAdCallback
import com.dz.platform.ad.callback.RewardAdCallback
import com.dz.platform.ad.callback.SeriesAdListener
import com.dz.platform.ad.data.AdDataStore
import com.dz.platform.ad.data.AdUserInfoBean
import com.dz.platform.ad.manager.SkyAdManager
import com.dz.platform.ad.sky.FeedAdInfo
import com.dz.platform.ad.sky.InterstitialAd
import com.dz.platform.ad.sky.RewardAd
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.sky.SkyAdWrapper
import com.dz.platform.ad.sky.SplashAdWrapper
import com.dz.platform.ad.sky.WallAdWrapper
import com.dz.platform.ad.vo.SplashAdVo
import com.dz.platform.ad.vo.createSplashAd
import com.dz.testutil.restoreAdNetworks
import com.dz.testutil.startAdSdk
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.Sky.InterstitialSky
import com.lanvivio.base.Sky.RewardSky
import com.lanvivio.base.api.sky.OctpApi
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.data.bean.sky.PlatformConfig
import com.lanvivio.base.data.bean.sky.RewardCloseParams
import com.lanvivio.base.data.bean.sky.StrategyInfo
import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.base.data.network.UrlConfig
import com.lanvivio.base.jump.AdJumpDetectInfo
import com.lanvivio.base.jump.AdRegion
import com.lanvivio.core.data.SeriesService
import com.lanvivio.core.manager.SkyManager
import com.lanvivio.core.manager.network.engine.CommonParamUtil
import com.lanvivio.feedwall.FeedWallAd
import com.lanvivio.feedwall.FeedWallLoadListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Collections
import android.widget.FrameLayout
import android.widget.TextView
import com.dz.testutil.idleUntil
import com.lanvivio.base.util.AdAgent
import com.oblatix.adsdk.constant.Config as OblatixConfig
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.util.AdSdkManager
import com.oblatix.standin.OblatixAdServer
import com.velmera.core.AdConfigStore
import com.velmera.core.loader.PlatformInitLoader
import com.velmera.standin.VelmeraConfigServer
import java.nio.file.Paths
import com.dz.business.base.data.AppSettings
import com.dz.business.track.tracker.Tracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject

/** The app's ad jobs through the facade AdManager -> SkyManager -> loaders, with the ad-union stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerJobsTest {
    private lateinit var activity: Activity
    private val events = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        // Bound before anything reads it, as BusinessModuleInit binds it (AdMS keeps what it first finds).
        ServiceRegistry.registerService(AdMS::class.java, AdMsImpl::class.java)
        val user = AdUserInfoBean().apply { user_id = "u1"; channel = "ch1"; oaid = "oa1" }
        startAdSdk(user, object : AdManager.AdInitCallback {
            override fun onBeforeSplashLoad() { events.add("beforeSplash") }
            override fun onSdkInitStart(source: String) { events.add("start:$source") }
            override fun onSdkInitDone() { events.add("done") }
            override fun needColdSplash() = true
        })
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Puts back what SkyManager.start installed, for the tests that run after in this sandbox. */
    @After
    fun tearDown() = restoreAdNetworks()

    private fun awaitEvents(n: Int) {
        for (i in 0 until 200) {
            if (events.size >= n) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun sdkStartSetsUserChannelAndStartsTheMediation() {
        assertTrue(SkyManager.getInstance().hasStart)
        val info = CommonParamUtil.getInstance().commonParamBean
        assertEquals("u1", info.userInfo?.user_id)
        assertEquals("ch1", info.channelCode)
        assertEquals("oa1", info.oaid)
    }

    @Test
    fun environmentSettingReachesTheAdServerConfig() {
        AdManager.setEnvironment(2)
        assertEquals("PRE_RELEASE", UrlConfig.getEvn())
    }

    /** The splash listener as the splash page's: [loaded] gets the filled ad, the other callbacks are recorded. */
    private fun splashListener(loaded: (SplashAdWrapper) -> Unit = { events.add("loaded") }) = object : SeriesAdListener {
        override fun onSeriesAdShow(adData: SplashAdWrapper) { events.add("show") }
        override fun onSeriesAdClick(adData: SplashAdWrapper) { events.add("startLoad") }
        override fun onSeriesAdClose(adData: SplashAdWrapper) { events.add("close") }
        override fun onSeriesAdLinkEvent(adData: SplashAdWrapper, type: String?, url: String?) { events.add("fail:$url") }
        override fun onSeriesAdRegion(adData: SplashAdWrapper, adRegion: AdRegion, loadTime: Long) {}
        override fun onSkyAdLoaded(adData: SkyAdWrapper) {}
        override fun onSkyAdError(adData: SkyAdWrapper) {}
        override fun onSeriesAdReward(adData: SplashAdWrapper) {}
        override fun onSeriesAdJump(adData: SplashAdWrapper, adJumpDetectInfo: AdJumpDetectInfo) {}
        override fun onSeriesAdPause(adData: SplashAdWrapper) = loaded(adData)
        override fun onSeriesStartLoad() { events.add("series") }
        override fun onSeriesEndLoad() {}
    }

    @Test
    fun splashLoadWithoutFillEndsInLinkEvent() {
        events.clear()
        val vo: SplashAdVo = createSplashAd("splash-pos", "")
        AdManager.loadSplashAd(vo, 1, activity, 1080, 1920, vo.getAdId(), null, null, 0L, splashListener())
        awaitEvents(3)
        assertEquals(listOf("beforeSplash", "series"), events.take(2))
        assertTrue(events.toString(), events.last().startsWith("fail:"))
    }

    /** Loads the splash as the splash page does and shows the filled ad in a container of the page, which it returns. */
    private fun loadAndShowSplash(adId: String): FrameLayout {
        events.clear()
        var splash: SplashAdWrapper? = null
        AdManager.loadSplashAd(createSplashAd(adId, ""), 1, activity, 1080, 1920, adId, null, null, 0L,
            splashListener { splash = it })
        idleUntil { splash != null || events.any { it.startsWith("fail:") } }
        assertTrue(events.toString(), splash != null)
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        splash!!.getSplashSky()!!.show(container, null)
        idleUntil { "show" in events }
        assertTrue(events.toString(), "show" in events && container.childCount > 0)
        return container
    }

    /** Every ad load gets one strategy of the app's network [chnType] (its code in the strategies), with its app and slot. */
    private fun serveNetwork(chnType: String, appId: String, slotId: String) =
        com.dz.testutil.serveOneStrategy(null, chnType = chnType, appId = appId, slotId = slotId)

    /**
     * The huichuan network (chn_type 6): its splash comes from the elravo SDK, shows in the page's container and, once
     * its display time is over, closes and tells the page's listener.
     */
    @Test
    fun huichuanSplashLoadsShowsAndClosesAfterItsTime() {
        serveNetwork("6", "hc-app", "hc-slot")
        loadAndShowSplash("hc-splash-pos")
        assertFalse(events.toString(), "close" in events)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertTrue(events.toString(), "close" in events)
    }

    /**
     * The limo network (chn_type 2) runs the velmera SDK, which takes its configuration from its server (the setting
     * velmera.base): its splash comes from the oblatix SDK (the oblatix ad server's placeholder ad) and shows in the
     * page's container; its reward video, loaded on the page that was open when the network started, comes from sigmob,
     * is shown and rewards; its draw ad comes from the oblatix SDK and, bound to a view of the page, tells the app's
     * listener when it shows.
     */
    @Test
    fun limoNetworkServesSplashRewardAndFeedThroughVelmera() {
        val app = RuntimeEnvironment.getApplication()
        val oblatix = OblatixAdServer(true)
        val velmera = VelmeraConfigServer(Paths.get(javaClass.getResource("/velmera/limo-config.json")!!.toURI()))
        System.setProperty("velmera.base", velmera.url)
        // The oblatix SDK's hosts: its intl setting (once on, it stays on) with its domain, pointed at the stand-in.
        OblatixConfig.isIntl = true
        LocalInfo.init(app)
        OblatixAdVariable.API_DOMAIN.set(oblatix.baseUrl)
        AdSdkManager.ispLookupUrl = oblatix.baseUrl + "/ip/api.php"
        app.getExternalFilesDir(null)!!.mkdirs()
        try {
            // The network starts with its first strategy's app, as a loader starts it.
            AdAgent.getInstance().initAdApi(AdAgent.getInstance().getAdApi("limo"), PlatformConfig("2", "lm-app", null), null, null)
            idleUntil { AdConfigStore.positionConfigs.containsKey("lm_splash") && PlatformInitLoader.getAdapter("oblatix") != null
                && PlatformInitLoader.getAdapter("sigmob") != null }
            serveNetwork("2", "lm-app", "lm_splash")
            loadAndShowSplash("lm-splash-pos")
            assertTrue(oblatix.requests().any { it.endsWith("/reqAd") })

            serveNetwork("2", "lm-app", "lm_reward")
            events.clear()
            val closed = arrayOfNulls<RewardCloseParams>(1)
            val ad = loadReward()!!
            AdManager.showRewardAd(activity, ad, null, rewardShown(closed))
            idleUntil { closed[0] != null }
            assertTrue(events.toString(), closed[0]!!.isRewarded)

            serveNetwork("2", "lm-app", "lm_feed")
            events.clear()
            AdManager.loadFeedAd(activity, 600, 400, 600, 400, FeedParams(600, 400, 600, 400), "lm-feed-pos", 1, "b1",
                backgroundColor = 0, isNightMode = false, isDraw = true, bookId = "book", chapterId = "c1", callback = feedListener)
            idleUntil { events.size >= 2 }
            assertEquals(listOf("start", "loaded"), events)
            // Bound as a draw template binds the views it drew (the templates' factory is not in the build).
            val container = FrameLayout(activity).also { activity.setContentView(it) }
            container.addView(TextView(activity).apply { text = loadedFeedAd!!.dzFeedSky!!.title })
            loadedFeedAd!!.dzFeedSky!!.onViewInflate(activity, container, listOf(container))
            idleUntil { "show" in events }
            assertTrue(events.toString(), "show" in events)
        } finally {
            System.clearProperty("velmera.base")
            velmera.stop()
            oblatix.stop()
        }
    }

    /** A reward sky that fills (after [loadMs]) and, when shown, plays through to its reward (or, [reward] false, is closed before it). */
    class FilledRewardSky(api: OctpApi, private val reward: Boolean, private val loadMs: Long = 0) : RewardSky(api) {
        override fun loadRewardAd() { Thread.sleep(loadMs); callbackOnLoaded() }
        override fun loadFeedAd() {}
        override fun translateData(list: List<*>?): List<DZFeedSky>? = null
        override fun show(activity: Activity) {
            super.show(activity)
            callbackShow()
            if (reward) callbackReward()
            callbackAdClose()
        }
    }

    class FilledApi(private val reward: Boolean = true, private val loadMs: Long = 0) : OctpApi {
        override fun getSdkName() = "octp"
        override fun isAvailable() = true
        override fun isInitialized() = true
        override fun init(context: Context?, config: PlatformConfig?, oaid: String?, imei: String?) = true
        override fun createRewardSky(): RewardSky = FilledRewardSky(this, reward, loadMs)
        override fun createInterstitialSky(): InterstitialSky = object : InterstitialSky(this) {
            override fun load() { super.load(); callbackOnLoaded() }
            override fun close() {}
            override fun show(activity: Activity) { super.show(activity); callbackOnShow(); callbackOnClick(); callbackOnClose() }
        }
    }

    private fun serveOneStrategy() = com.dz.testutil.serveOneStrategy(FilledApi()) { channel, event, params -> events.add("$channel:$event $params") }

    /** Loads a reward ad as the app does and hands back the ready ad ([fill] false: none, its error is in the events). */
    private fun loadReward(adId: String = "reward-pos", fill: Boolean = true): RewardAd? {
        var loaded: RewardAd? = null
        AdManager.loadRewardAd(activity, adId, 1, null, null, null, 0L, null, "r1", callback = object : BaseAdCallback<RewardAd> {
            override fun onAdReady(adData: RewardAd) { loaded = adData; events.add("ready") }
            override fun onAdLoaded(skyAd: SkyAdWrapper?) {}
            override fun onAdRendered(skyAd: SkyAdWrapper?) {}
            override fun onLoadError(code: Int, msg: String) { events.add("error:$msg") }
            override fun onStartLoad() {}
        })
        idleUntil { loaded != null || events.any { it.startsWith("error") } }
        assertEquals(events.toString(), fill, loaded != null)
        return loaded
    }

    /** The show callback of a reward ad: [closed] gets the close's parameters. */
    private fun rewardShown(closed: Array<RewardCloseParams?>) = object : RewardAdCallback {
        override fun onRewardAdReady(rewardAd: RewardAd) {}
        override fun onVideoStart() {}
        override fun onAdShown(adData: RewardAd) { events.add("reward") }
        override fun onAdClicked(adData: RewardAd) {}
        override fun onAdFailed(adData: RewardAd, code: Int, msg: String) { events.add("failed") }
        override fun onAdClosed(adData: RewardAd) {}
        override fun onAdDismissed(ad: RewardAd) { events.add("show") }
        override fun onRewardClose(adData: RewardAd, rewardParams: RewardCloseParams?) { closed[0] = rewardParams; events.add("close") }
    }

    @Test
    fun rewardVideoLoadsShowsAndRewards() {
        serveOneStrategy()
        events.clear()
        val loaded = loadReward()!!
        val closed = arrayOfNulls<RewardCloseParams>(1)
        AdManager.showRewardAd(activity, loaded, null, rewardShown(closed))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ready", "show", "reward", "close"), events)
        assertTrue(closed[0]!!.isRewarded)
    }

    /** A reward load that no layer fills (the ad-union stand-in's empty series) reaches the caller's error callback. */
    @Test
    fun rewardLoadWithoutFillReportsLoadError() {
        events.clear()
        loadReward("reward-empty-pos", fill = false)
        assertTrue(events.toString(), events.single().startsWith("error:"))
    }

    /** A layer that names a network the app has not integrated (chn_type 9) beside a known one: the load skips it. */
    @Test
    fun rewardLoadSkipsAStrategyOfAnUnknownNetwork() {
        serveOneStrategy()
        val known = AdAgent.getInstance().seriesService
        AdAgent.getInstance().seriesService = object : SeriesService by known {
            override fun requestSeries(baseUrl: String?, loadParam: LoaderParam<*, *>, commonParams: Map<String, String?>) =
                known.requestSeries(baseUrl, loadParam, commonParams)!!.apply {
                    series = listOf(listOf(StrategyInfo().apply { agent_id = "a0"; chn_type = "9" }) + series!![0])
                }
        }
        events.clear()
        loadReward()
        assertEquals(listOf("ready"), events)
    }

    /** The app's reward video through AdMS: loaded, shown, rewarded. */
    @Test
    fun rewardVideoThroughAdMsIsShownAndRewarded() {
        serveOneStrategy()
        events.clear()
        AdMS.get()!!.loadAndShowRewardAd(activity, 20, "ms-pos", "req1", null, null, 0L, null, 3, null, null,
            false, 1, null, null, null, null, null, null, object : com.dz.business.base.ad.callback.RewardAdCallback {
                override fun onLoadFailed(errorCode: Int, desc: String) { events.add("failed:$errorCode") }
                override fun onStartLoad() { events.add("start") }
                override fun onAdClosed(errorCode: Int?, ad: RewardAd) { events.add("show") }
                override fun onAdLoaded(ad: RewardAd) {}
                override fun onAdClicked() { events.add("showFailed") }
                override fun onAdError(errorCode: Int?, desc: String) { events.add("rewarded") }
                override fun onAdFailed(errorCode: Int?, reqId: String, shouldRetry: Boolean, ad: RewardAd?) { events.add("reward") }
            })
        awaitEvents(4)
        assertEquals(listOf("start", "show", "reward", "rewarded"), events)
    }

    /** The reward video's show report (ADShow) carries how long the user waited for it: from the load asked for to the show. */
    @Test
    fun rewardVideoShowReportsTheWaitFromItsLoad() {
        com.dz.testutil.serveOneStrategy(FilledApi(loadMs = 300))
        AppSettings.dataKey106 = false
        Tracker.init()
        val shows = LinkedBlockingQueue<JSONObject>()
        SensorsDataAPI.sharedInstance().setTrackEventCallBack { name, properties ->
            if (name == "ADShow") shows.add(JSONObject(properties.toString()))
            false
        }
        try {
            AdMS.get()!!.loadAndShowRewardAd(activity, 20, "wait-pos", "req1", null, null, 0L, null, 3, null, null,
                false, 1, null, null, null, null, null, null, object : com.dz.business.base.ad.callback.RewardAdCallback {
                    override fun onLoadFailed(errorCode: Int, desc: String) {}
                    override fun onStartLoad() {}
                    override fun onAdClosed(errorCode: Int?, ad: RewardAd) {}
                    override fun onAdLoaded(ad: RewardAd) {}
                    override fun onAdClicked() {}
                    override fun onAdError(errorCode: Int?, desc: String) {}
                    override fun onAdFailed(errorCode: Int?, reqId: String, shouldRetry: Boolean, ad: RewardAd?) {}
                })
            var show: JSONObject? = null
            idleUntil { shows.poll()?.also { show = it } != null }
            assertTrue(show.toString(), show!!.getLong("AdValue") >= 300)
        } finally {
            SensorsDataAPI.sharedInstance().setTrackEventCallBack(null)
        }
    }

    /** The welfare page's reward ads (position 22) wait for their running preloads: two asked for at once are both shown. */
    @Test
    fun welfareRewardAdsWaitingOnTwoPreloadsAreBothShown() {
        com.dz.testutil.serveOneStrategy(FilledApi(loadMs = 300))
        AdDataStore.setWaitLoad(true)
        try {
            val ids = listOf("welfare-a", "welfare-b")
            ids.forEach { AdMS.get()!!.preloadRewardAd(activity, it, null, null, null, 22, null, null, 1, null, null, null, null, null, null) }
            ids.forEach { id ->
                AdMS.get()!!.loadAndShowRewardAd(activity, 22, id, "req1", null, null, 0L, null, 22, null, null,
                    false, 1, null, null, null, null, null, null, object : com.dz.business.base.ad.callback.RewardAdCallback {
                        override fun onLoadFailed(errorCode: Int, desc: String) { events.add("failed:$id") }
                        override fun onStartLoad() {}
                        override fun onAdClosed(errorCode: Int?, ad: RewardAd) { events.add("show:$id") }
                        override fun onAdLoaded(ad: RewardAd) {}
                        override fun onAdClicked() {}
                        override fun onAdError(errorCode: Int?, desc: String) {}
                    })
            }
            idleUntil(5_000) { events.count { it.startsWith("show:") } >= 2 }
            assertEquals(ids.map { "show:$it" }, events.filter { it.startsWith("show:") }.sorted())
        } finally {
            AdDataStore.setWaitLoad(false)
        }
    }

    /** The app's reward path (RewardAdLoader): preload into the pool, then show the pooled ad once. */
    @Test
    fun rewardAdPreloadedIntoThePoolIsShownOnce() {
        serveOneStrategy()
        events.clear()
        SkyAdManager.preloadAd(activity, "pool-pos", 1, null, null, null, 1, "r2", 0L, null, null, null, null, null,
            object : BaseAdCallback<RewardAd> {
                override fun onAdReady(adData: RewardAd) { events.add("ready") }
                override fun onAdLoaded(skyAd: SkyAdWrapper?) {}
                override fun onAdRendered(skyAd: SkyAdWrapper?) {}
                override fun onLoadError(code: Int, msg: String) { events.add("error:$msg") }
                override fun onStartLoad() {}
                override fun onCacheSatisfied() { events.add("full") }
            })
        awaitEvents(1)
        assertEquals(listOf("ready"), events)
        assertTrue(SkyAdManager.isAdReady(activity, "pool-pos"))
        assertFalse(SkyAdManager.needPreload(activity, "pool-pos", 1))
        val closed = arrayOfNulls<RewardCloseParams>(1)
        val showCallback = object : RewardAdCallback {
            override fun onRewardAdReady(rewardAd: RewardAd) {}
            override fun onVideoStart() {}
            override fun onAdShown(adData: RewardAd) {}
            override fun onAdClicked(adData: RewardAd) {}
            override fun onAdFailed(adData: RewardAd, code: Int, msg: String) { events.add("failed") }
            override fun onAdClosed(adData: RewardAd) {}
            override fun onRewardClose(adData: RewardAd, rewardParams: RewardCloseParams?) { closed[0] = rewardParams; events.add("close") }
        }
        assertTrue(SkyAdManager.showRewardAd(activity, "pool-pos", null, showCallback, null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ready", "close"), events)
        assertTrue(closed[0]!!.isRewarded)
        // The shown ad left the pool: nothing is ready and a second show finds no ad.
        assertFalse(SkyAdManager.isAdReady(activity, "pool-pos"))
        assertFalse(SkyAdManager.showRewardAd(activity, "pool-pos", null, showCallback, null))
    }

    private var loadedFeedAd: SkyAd? = null

    private val feedListener = object : AdActionListener {
        override fun onAdShow(adData: SkyAd?) { events.add("show") }
        override fun onAdClick(adData: SkyAd?) {}
        override fun onAdClose(adData: SkyAd?) {}
        override fun onAdFinish(adData: SkyAd?) { events.add("start") }
        override fun onAdSkip(adData: SkyAd?) { loadedFeedAd = adData; events.add("loaded") }
        override fun onSkyAdLoaded(adData: SkyAdWrapper?) {}
        override fun onSkyAdError(adData: SkyAdWrapper?) {}
        override fun onAdReward(adData: SkyAd?) {}
        override fun onAdLinkEvent(adData: SkyAd?, type: String?, url: String?) { events.add("fail:$url") }
        override fun onAdPause(adData: SkyAd?) {}
        override fun onAdResume(adData: SkyAd?) {}
    }

    @Test
    fun feedAndDrawLoadWithoutFillReportsTheFailure() {
        events.clear()
        AdManager.loadFeedAd(activity, 600, 400, 600, 400, FeedParams(600, 400, 600, 400), "draw-pos", 1, "b1",
            backgroundColor = 0, isNightMode = false, isDraw = true, bookId = "book", chapterId = "c1", callback = feedListener)
        awaitEvents(2)
        assertEquals(listOf("start", "fail:3001"), events)
    }

    /** The vivo network's interstitial (chn_type 5) is asked for; its no fill ends the load as "all layers unfilled". */
    @Test
    fun interstitialOfTheVivoNetworkWithoutFillReportsLoadError() {
        serveNetwork("5", "vv-app", "vv-slot")
        events.clear()
        AdManager.loadInterstitialAd(activity, "vivo-inter-pos", 1, "r1", null, null, null, loadCallback = object : BaseAdCallback<InterstitialAd> {
            override fun onAdReady(adData: InterstitialAd) { events.add("ready") }
            override fun onAdLoaded(skyAd: SkyAdWrapper?) {}
            override fun onAdRendered(skyAd: SkyAdWrapper?) { events.add("rendered") }
            override fun onLoadError(code: Int, msg: String) { events.add("error:$code:${"3004" in msg}") }
            override fun onStartLoad() { events.add("start") }
        })
        awaitEvents(3)
        assertEquals(listOf("start", "rendered", "error:-1:true"), events)
    }

    /** A filled interstitial reaches the page ready; shown, its show, click and close reach the show callback. */
    @Test
    fun interstitialLoadsShowsAndCloses() {
        serveOneStrategy()
        events.clear()
        var loaded: InterstitialAd? = null
        AdManager.loadInterstitialAd(activity, "inter-pos", 1, "r1", null, null, null, loadCallback = object : BaseAdCallback<InterstitialAd> {
            override fun onAdReady(adData: InterstitialAd) { loaded = adData }
            override fun onAdLoaded(skyAd: SkyAdWrapper?) {}
            override fun onAdRendered(skyAd: SkyAdWrapper?) {}
            override fun onLoadError(code: Int, msg: String) { events.add("error:$msg") }
            override fun onStartLoad() {}
        })
        idleUntil { loaded != null || events.isNotEmpty() }
        assertTrue(events.toString(), loaded != null)
        AdManager.showInterstitialAd(activity, loaded!!, null, object : AdEventCallback<InterstitialAd> {
            override fun onAdShown(adData: InterstitialAd) {}
            override fun onAdClicked(adData: InterstitialAd) { events.add("click") }
            override fun onAdFailed(adData: InterstitialAd, code: Int, msg: String) { events.add("failed") }
            override fun onAdClosed(adData: InterstitialAd) {}
            override fun onAdDismissed(ad: InterstitialAd) { events.add("show") }
            override fun onRewardClose(adData: InterstitialAd, rewardParams: RewardCloseParams?) { events.add("close") }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show", "click", "close"), events)
    }

    @Test
    fun feedWallAndRewardWallLoadsAnswerTheirListeners() {
        events.clear()
        AdManager.loadFeedWallAd(activity, "wall-pos", "b1", 10, 1, 100, object : FeedWallLoadListener {
            override fun onFeedWallLoadFail(errMsg: String?, errCode: String?) { events.add("feedWallFail") }
            override fun onFeedWallLoaded(feedWallAd: FeedWallAd) { events.add("feedWall") }
        })
        AdManager.loadRewardWallAd(activity, "reward-wall-pos", "u1", null, "b1", object : BaseAdCallback<WallAdWrapper> {
            override fun onAdReady(adData: WallAdWrapper) { events.add("rewardWall") }
            override fun onAdLoaded(skyAd: SkyAdWrapper?) {}
            override fun onAdRendered(skyAd: SkyAdWrapper?) {}
            override fun onLoadError(code: Int, msg: String) { events.add("rewardWallFail") }
            override fun onStartLoad() {}
        })
        awaitEvents(2)
        assertEquals(setOf("feedWallFail", "rewardWallFail"), events.toSet())
    }

    private val feedWallCallback = object : FeedWallCallback {
        override fun onFeedWallReady(feedWallAd: FeedWallAd) { events.add("ready:${feedWallAd.items.size}") }
        override fun onFeedWallClose() {}
        override fun onItemAdShow(sky: FeedSky?) {}
        override fun onItemReward(sky: FeedSky?) {}
        override fun onItemClick(sky: FeedSky?, isAutoOut: Boolean, isDirectUjIsInApp: Boolean, outRequestTemplate: String) {}
        override fun onLoadError(errorCode: Int, desc: String) { events.add("error:$errorCode:${desc.startsWith("errCode=")}") }
    }

    /** The ad service's feed wall goes through the CPX wall loader: an unfilled wall reaches the callback as its load error. */
    @Test
    fun adServiceFeedWallReportsNoFillThroughTheCpxLoader() {
        events.clear()
        AdMsImpl().loadFeedWallAd(activity, "wall-pos", "1", 0, "b1", null, 10, 1, 100, feedWallCallback)
        awaitEvents(1)
        assertEquals(listOf("error:-1:true"), events)
    }

    /** A network whose feed ads fill at once (one ad a strategy): the walls fill with it. */
    class FilledFeedApi : OctpApi {
        override fun getSdkName() = "octp"
        override fun isAvailable() = true
        override fun isInitialized() = true
        override fun init(context: Context?, config: PlatformConfig?, oaid: String?, imei: String?) = true
        override fun createFeedSky(): FeedSky = object : FeedSky(this) {
            override fun loadAd() = callbackOnLoaded()
            override fun translateData(data: List<Any>?): List<DZFeedSky>? = null
        }
    }

    /** The ad service's filled feed wall: its traffic reach goes to the log server over HTTP, and the wall is shown ready. */
    @Test
    fun adServiceFeedWallReportsItsReachAndIsShownFilled() {
        com.dz.testutil.serveOneStrategy(FilledFeedApi()) { channel, event, params -> events.add("$channel:$event $params") }
        events.clear()
        AdMsImpl().loadFeedWallAd(activity, "cpx-wall-pos", "1", 0, "b1", null, 10, 1, 100, feedWallCallback)
        awaitEvents(2)
        assertEquals(setOf("http:traffic_reach {adslot_id=cpx-wall-pos}", "ready:1"), events.toSet())
    }

    /** A filled reward wall reaches the page ready; shown on the page in front, its show reaches the show callback. */
    @Test
    fun rewardWallLoadsAndIsShown() {
        com.dz.testutil.serveOneStrategy(FilledFeedApi())
        events.clear()
        var wall: WallAdWrapper? = null
        AdManager.loadRewardWallAd(activity, "reward-wall-fill-pos", "u1", null, "b1", object : BaseAdCallback<WallAdWrapper> {
            override fun onAdReady(adData: WallAdWrapper) { wall = adData }
            override fun onAdLoaded(skyAd: SkyAdWrapper?) {}
            override fun onAdRendered(skyAd: SkyAdWrapper?) {}
            override fun onLoadError(code: Int, msg: String) { events.add("error:$msg") }
            override fun onStartLoad() {}
        })
        idleUntil { wall != null || events.isNotEmpty() }
        assertTrue(events.toString(), wall != null)
        LocalActivityMgr.addActivity(activity) // the app's lifecycle callbacks do this
        try {
            AdManager.showRewardWall(activity, wall!!, object : FeedAdCallback {
                override fun onAdBound(wallAdWrapper: WallAdWrapper, feedAdInfo: FeedAdInfo) {}
                override fun onAdUnbound(wallAdWrapper: WallAdWrapper, feedAdInfo: FeedAdInfo) {}
                override fun onAdShown(adData: WallAdWrapper) {}
                override fun onAdClicked(adData: WallAdWrapper) {}
                override fun onAdFailed(adData: WallAdWrapper, code: Int, msg: String) { events.add("failed") }
                override fun onAdClosed(adData: WallAdWrapper) {}
                override fun onAdDismissed(ad: WallAdWrapper) { events.add("show") }
                override fun onRewardClose(adData: WallAdWrapper, rewardParams: RewardCloseParams?) {}
            })
        } finally {
            LocalActivityMgr.removeActivity(activity)
        }
        assertEquals(listOf("show"), events)
    }

    @Test
    fun trafficReachIsUploadedToTheLogServer() {
        serveOneStrategy()
        events.clear()
        AdManager.uploadTrafficReach(1, "feed-pos", 2, 3, "", "b1", isSkyReportEnabled = false)
        awaitEvents(1)
        assertEquals(listOf("sls:traffic_reach {adslot_id=feed-pos, req_cnt=2, instty=3, bcids=b1}"), events)
    }
}
