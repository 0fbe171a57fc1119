package com.dz.testutil

import adunion.AdUnionServer
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.home.RecommendPreRequestManager
import com.dz.business.base.main.MainEvents
import com.dz.business.base.search.SearchEvents
import com.dz.business.base.utils.HmAbUtil
import com.dz.business.bcommon.utils.PlayingStatisticsMgr
import com.dz.business.database.DatabaseProvider
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.business.splash.utils.requestingFlag
import com.dz.business.video.unlock.ad.loader.reward.UnlockRewardAdLoader
import com.dz.foundation.base.component.splash.SplashComponentRegistry
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.DataRequest
import com.dz.foundation.network.requester.okhttp.OkHttpClientFactory
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.data.AdUserInfoBean
import com.dz.stub.apiserver.ApiServer
import com.dz.support.AppSupport
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanvivio.HostConfigGetter
import com.lanvivio.HostInfoGetter
import com.lanvivio.base.api.sky.OctpApi
import com.lanvivio.base.data.bean.AdStrategyMatrixBean
import com.lanvivio.base.data.bean.sky.StrategyInfo
import com.lanvivio.base.data.cache.SeriesCacheManager
import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.base.util.AdAgent
import com.lanvivio.base.util.ApiFactory
import com.lanvivio.base.util.FileLogger
import com.lanvivio.base.util.HostToast
import com.lanvivio.base.util.SensorLog
import com.lanvivio.base.util.SentryLogger
import com.lanvivio.core.data.SeriesService
import com.lanvivio.octp.OctpApiImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager
import unnamed.AppEvents
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * The job tests' shared set-up: the stand-in API server on a free port, started before each test with this test's app
 * pointed at it and plain bodies (the app's debug switch), stopped after. [data] takes the place of its data file.
 */
class ApiServerRule(private val data: JsonObject? = null) : ExternalResource() {
    private lateinit var server: ApiServer

    override fun before() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        // As the app's start does, on this (main) thread: a test on a plain Application would otherwise have its first
        // `Utils.getApp()` on a worker (the 1103's) start utilcode's lifecycle class, which fails there for the JVM.
        AppSupport.init(RuntimeEnvironment.getApplication())
        // The modules' services, as the app's start binds them (once a JVM): a service interface looks its service up
        // once, so a page an earlier test opened before any start would leave it unbound for every later test.
        BusinessModuleInit.init(RuntimeEnvironment.getApplication())
        LogUtil.setDebugEnabled(true)
        clearActivities() // an earlier test's pages would start this test's routes (on that test's instrumentation)
        // The start's early feed request (1113) replays its last state to the home page that comes later: an earlier
        // test's start is not this test's.
        (RecommendPreRequestManager.preRequestFlow() as MutableSharedFlow<*>).resetReplayCache()
        SplashComponentRegistry.setShowing(false) // a splash an earlier test started and left before its end
        // The process's channels replay their last value to a page that comes later (a search word to a new results page,
        // an invite result or the common config to a new main page): sent again with send, an earlier test's is not handed
        // on to this test's (its config without an invite result had this test's main page take that as its one).
        SearchEvents.bus.run { observeKeyClick().run { value?.let { send(it) } }; observeKeyHistory().run { value?.let { send(it) } } }
        MainEvents.get().inviteCodeEvent.run { value?.let { send(it) } }
        AppEvents.get().observeConfig().run { value?.let { send(it) } }
        // An earlier test's 1103 whose answer was still queued on its main looper at its end never clears the running
        // flag: this test's start would skip its own 1103 (and the push registration after it).
        requestingFlag().set(false)
        server = (if (data == null) ApiServer(0) else ApiServer(0, data)).publish()
    }

    override fun after() {
        // The app's requests under way end in this test: answered in the next one, whose app has no user id yet, an earlier
        // test's answer started a 1103 there (the bridge interceptor's) whose new user replaced that test's (order 9191).
        val end = System.currentTimeMillis() + 5_000
        while (requestsUnderWay() && System.currentTimeMillis() < end) Thread.sleep(10)
        // A page left playing ends its watch-time count with its test: Robolectric's clock starts again in the next one.
        PlayingStatisticsMgr.run { stopStatistics(); clear() }
        server.stop()
    }

    /**
     * Whether a request of the app is under way: sent, or its answer handled (a synchronous one's after OkHttp's end, the
     * AB answer's until its settings are applied: applied in the next test, it changed that test's page, order 2468).
     */
    private fun requestsUnderWay() =
        OkHttpClientFactory.getDefaultClient().dispatcher.run { runningCallsCount() + queuedCallsCount() } > 0 ||
            Thread.getAllStackTraces().values.any { trace ->
                trace.any { it.className.startsWith(DataRequest::class.java.name) || it.className.startsWith(HmAbUtil::class.java.name) }
            }

    fun count(code: String) = server.count(code)
    fun feedback() = server.feedback()
    fun push(userId: String) = server.push(userId)
}

/**
 * For a test in teen mode: it runs at local noon (teen mode locks the app from 22:00 to 06:00, TeenUsageTimer), and after
 * it the mode the server's answers set, and the mode change they told, are off again.
 */
class TeenModeRule : ExternalResource() {
    private val zone = TimeZone.getDefault()

    override fun before() {
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(SimpleTimeZone((12 - utcHour) * 3_600_000, "GMT%+03d:00".format(12 - utcHour)))
    }

    override fun after() {
        TimeZone.setDefault(zone)
        AppSettings.instance.teenMode = 0
        AppEvents.get().observeCount().setValue(0)
    }
}

/** The stand-in's data file, for a test to change before its server starts. */
fun apiData(): JsonObject = JsonParser.parseReader(ApiServer::class.java.getResourceAsStream("apiserver-data.json")!!.reader()).asJsonObject

/** The device for a one-key sign-in: mobile data on, a SIM of a one-key operator whose number [phone] the sign-in service knows. */
fun oneKeySim(phone: String) {
    val app = RuntimeEnvironment.getApplication()
    Settings.Global.putInt(app.contentResolver, "mobile_data", 1)
    ShadowSubscriptionManager.setDefaultDataSubscriptionId(1)
    val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    shadowOf(telephony).setSimOperator("46001")
    shadowOf(telephony).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony)
    System.setProperty(OneKeyLoginManager.PHONE_PROPERTY, phone)
}

/**
 * A new device user from the stand-in's init (1103), kept as the app keeps it. Some id first, so the init's answer
 * starts no second init of its own (the bridge interceptor's, with an empty id).
 */
fun initUser() {
    AppSettings.uid = "pending"
    keepUser(SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!)
}

/**
 * Keeps [userId] as the app's user, after the app's own 1103 under way (a start's, or one a "no user id" answer asked
 * for) has ended: applied later, its answer would replace the test's user.
 */
fun keepUser(userId: String) {
    if (requestingFlag().get()) idleUntil(5_000) { !requestingFlag().get() }
    AppSettings.uid = userId
}

/** Empties the activity stack (static: earlier tests' pages stay on it), so routes start from the top page. */
fun clearActivities() = LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) }


/** Empties the app database's watch history (opened once a JVM: earlier tests' rows stay in it). */
fun clearHistory() = runBlocking { DatabaseProvider.historyDao().deleteBefore(Long.MAX_VALUE) }

/** Runs the main looper until [done] holds (at most [ms]), then once more. */
fun idleUntil(ms: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The views of [type] under [root]. */
fun <T : View> viewsOf(root: View, type: Class<T>): List<T> = when {
    type.isInstance(root) -> listOf(type.cast(root)!!)
    root is ViewGroup -> (0 until root.childCount).flatMap { viewsOf(root.getChildAt(it), type) }
    else -> emptyList()
}

/** The first text view under [root] that shows [text]. */
fun textIn(root: View, text: String): View? = when {
    root is TextView && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textIn(root.getChildAt(it), text) }
    else -> null
}

/** Starts the ad facade for [user] as the app does, with do-nothing host hooks; [callback] hears the start. No ad fills. */
fun startAdSdk(user: AdUserInfoBean, callback: AdManager.AdInitCallback) {
    AdManager.initSdk(
        RuntimeEnvironment.getApplication(), user,
        object : SensorLog { override fun onUpload(event: String, properties: Map<String, Any?>) {} },
        object : SentryLogger {
            override fun onSentryLog(message: String) {}
            override fun onSentryLog(throwable: Throwable) {}
        },
        object : FileLogger {
            override fun d(tag: String, msg: String?) {}
            override fun e(tag: String, msg: String?) {}
            override fun i(tag: String, msg: String?) {}
            override fun w(tag: String, msg: String?) {}
            override fun e(tag: String, msg: String?, exception: Throwable?) {}
        },
        object : HostToast {
            override fun onHostToast(message: String) {}
            override fun onHostToast(message: String, duration: Long) {}
        },
        object : HostInfoGetter {
            override fun getHostVersionCode() = 1
            override fun getHostVersionName() = "1.0"
            override fun getHostPackageName() = "com.dhw.mja"
            override fun getPlanId() = ""
            override fun getUserAgent() = "test"
        },
        object : HostConfigGetter { override fun isInterceptQuickApp() = false },
        callback)
    AdManager.ensureSdkStarted("test")
    AdAgent.getInstance().seriesService = AdUnionServer()
}

/**
 * Every ad load gets one strategy of the test network [api] (or, [api] null, of the app's network [chnType] with its
 * app and slot) in the ad style [styleType] (0: none, so no template); [uploads] hears the strategy server's log uploads.
 */
fun serveOneStrategy(api: OctpApi?, chnType: String = "3", appId: String = "app", slotId: String = "slot", styleType: Int = 0,
                     uploads: (String, String?, Map<String, Any>?) -> Unit = { _, _, _ -> }) {
    api?.let { ApiFactory.register(OctpApi::class.java, it) }
    AdAgent.getInstance().seriesService = object : SeriesService {
        override fun requestSeries(baseUrl: String?, loadParam: LoaderParam<*, *>, commonParams: Map<String, String?>) =
            AdStrategyMatrixBean().apply {
                trace_id = "t1"
                series = listOf(listOf(StrategyInfo().apply {
                    agent_id = "a1"; chn_type = chnType; chn_app_id = appId; chn_slot_id = slotId; ecpmYuanStr = "3.0"; style_type = styleType
                }))
            }

        override fun uploadLog(baseUrl: String?, channel: String, event: String?, params: Map<String, Any>?) = uploads(channel, event, params)
    }
}

/**
 * Puts back the ad networks the ad start installs (no fill), for the tests that run after in this sandbox. The unlock
 * ads' loader (one for the app) keeps a loaded ad for the next unlock and loads a new one after an unlock ad's reward:
 * such ads came from a test's network, so once that load has ended they are taken and dropped.
 */
fun restoreAdNetworks() {
    idleUntil { UnlockRewardAdLoader.unlockThreshold != 71 }
    while (UnlockRewardAdLoader.adBean != null) UnlockRewardAdLoader.onAdStatusChanged(true)
    ApiFactory.register(OctpApi::class.java, OctpApiImpl())
    AdAgent.getInstance().seriesService = AdUnionServer()
    SeriesCacheManager.removeAll(null) // the test network's strategies, kept by ad position
}
