package com.dz.business.video

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dz.business.base.data.bean.AdConfigVo
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.video.unlock.UnlockDelegate
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.AdManagerJobsTest
import com.dz.platform.ad.data.AdUserInfoBean
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.lanvivio.HostConfigGetter
import com.lanvivio.HostInfoGetter
import com.lanvivio.base.util.FileLogger
import com.lanvivio.base.util.HostToast
import com.lanvivio.base.util.SensorLog
import com.lanvivio.base.util.SentryLogger
import com.lanvivio.base.api.sky.OctpApi
import com.lanvivio.base.data.bean.AdStrategyMatrixBean
import com.lanvivio.base.data.bean.sky.StrategyInfo
import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.base.util.AdAgent
import com.lanvivio.base.util.ApiFactory
import com.lanvivio.core.data.SeriesService
import com.lanvivio.octp.OctpApiImpl
import adunion.AdUnionServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An episode unlocked by a reward video: the page asks for an ad unlock, the reward ad loads through
 * the ad facade (a test network that fills at once and rewards when shown), is shown, and the reward
 * reported to the server (1141) unlocks the episode (page status 32).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UnlockByRewardAdJobTest {
    @get:Rule val server = ApiServerRule()

    @Before
    fun setUp() {
        initUser()
        AdManager.initSdk(
            RuntimeEnvironment.getApplication(), AdUserInfoBean().apply { user_id = "u1" },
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
            object : AdManager.AdInitCallback {
                override fun onBeforeSplashLoad() {}
                override fun onSdkInitStart(source: String) {}
                override fun onSdkInitDone() {}
                override fun needColdSplash() = false
            })
        AdManager.ensureSdkStarted("test")
        AdAgent.getInstance().seriesService = AdUnionServer() // no fill
    }

    /** A test ad network that fills at once and rewards when shown. */
    private fun fillRewardAds() {
        ApiFactory.register(OctpApi::class.java, AdManagerJobsTest.FilledApi())
        AdAgent.getInstance().seriesService = object : SeriesService {
            override fun requestSeries(baseUrl: String?, loadParam: LoaderParam<*, *>, commonParams: Map<String, String?>) =
                AdStrategyMatrixBean().apply {
                    trace_id = "t1"
                    series = listOf(listOf(StrategyInfo().apply {
                        agent_id = "a1"; chn_type = "3"; chn_app_id = "app"; chn_slot_id = "slot"; ecpmYuanStr = "3.0"
                    }))
                }

            override fun uploadLog(baseUrl: String?, channel: String, event: String?, params: Map<String, Any>?) {}
        }
    }

    @After
    fun tearDown() {
        ApiFactory.register(OctpApi::class.java, OctpApiImpl())
        AdAgent.getInstance().seriesService = AdUnionServer()
    }

    /** Asks the page (VideoDetailVM with the unlock delegates) for an ad unlock; answers the page's statuses. */
    private fun askAdUnlock(adFreeUnlock: Int): List<Int> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }.setup().get()
        LocalActivityMgr.addActivity(activity)
        val vm = ViewModelProvider(activity)[VideoDetailVM::class.java]
        // A fresh slot id: nothing of an earlier ask carries over.
        val adConfig = AdConfigVo(1, 10, 0, "", 0, mapOf(AdConfigVo.AD_REWARD_VIDEO to "unlock-pos-${System.nanoTime()}"), 0, 0, adFreeUnlock, null, null)
        vm.setData(VideoDetailBean(videoInfo = VideoInfoVo().apply { bookId = "b1"; bookName = "Drama"; chapterId = "b1_2" }), adConfig, null)
        val statuses = mutableListOf<Int>()
        vm.statusLiveData().observeForever { statuses.add(it) }
        UnlockDelegate(vm).bind(activity, activity)

        vm.unlockLiveData().value = VideoDetailVM.UnlockRequest(unlockType = 1, type = 11, chapterInfo = ChapterInfoVo().apply { chapterId = "b1_2" })
        idleUntil { statuses.any { it in listOf(32, 33, 35) } }
        assertEquals(false, vm.loadingDialog().showing.value)
        return statuses
    }

    @Test
    fun rewardAdUnlocksTheEpisode() {
        fillRewardAds()
        assertEquals(listOf(31, 32), askAdUnlock(adFreeUnlock = 0))
    }

    /** No ad fills: with ad-free unlock on, the server is told and the episode unlocks without an ad; with it off, the unlock fails. */
    @Test
    fun withoutAnAdTheAdFreeUnlockDecides() {
        assertEquals(listOf(35), askAdUnlock(adFreeUnlock = 1))
        assertEquals(listOf(33), askAdUnlock(adFreeUnlock = 0))
    }
}
