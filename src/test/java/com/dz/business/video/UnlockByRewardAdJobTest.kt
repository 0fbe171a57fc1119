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
import com.dz.testutil.restoreAdNetworks
import com.dz.testutil.serveOneStrategy
import com.dz.testutil.startAdSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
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
        startAdSdk(AdUserInfoBean().apply { user_id = "u1" }, object : AdManager.AdInitCallback {
            override fun onBeforeSplashLoad() {}
            override fun onSdkInitStart(source: String) {}
            override fun onSdkInitDone() {}
            override fun needColdSplash() = false
        })
    }

    /** A test ad network that fills at once and rewards when shown. */
    private fun fillRewardAds() = serveOneStrategy(AdManagerJobsTest.FilledApi())

    @After
    fun tearDown() = restoreAdNetworks()

    /** Asks the page (VideoDetailVM with the unlock delegates) for an ad unlock; answers the page's statuses. */
    private fun askAdUnlock(adFreeUnlock: Int, whileLoading: (ActivityController<AppCompatActivity>) -> Unit = {}): List<Int> {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }.setup()
        val activity = page.get()
        LocalActivityMgr.addActivity(activity)
        val vm = ViewModelProvider(activity)[VideoDetailVM::class.java]
        // A fresh slot id: nothing of an earlier ask carries over.
        val adConfig = AdConfigVo(1, 10, 0, "", 0, mapOf(AdConfigVo.AD_REWARD_VIDEO to "unlock-pos-${System.nanoTime()}"), 0, 0, adFreeUnlock, null, null)
        vm.setData(VideoDetailBean(videoInfo = VideoInfoVo().apply { bookId = "b1"; bookName = "Drama"; chapterId = "b1_2" }), adConfig, null)
        val statuses = mutableListOf<Int>()
        vm.statusLiveData().observeForever { statuses.add(it) }
        UnlockDelegate(vm).bind(activity, activity)

        vm.unlockLiveData().value = VideoDetailVM.UnlockRequest(unlockType = 1, type = 11, chapterInfo = ChapterInfoVo().apply { chapterId = "b1_2" })
        whileLoading(page)
        idleUntil { statuses.any { it in listOf(32, 33, 35) } }
        assertEquals(false, vm.loadingDialog().showing.value)
        return statuses
    }

    @Test
    fun rewardAdUnlocksTheEpisode() {
        fillRewardAds()
        assertEquals(listOf(31, 32), askAdUnlock(adFreeUnlock = 0))
    }

    /** The page goes to the background and back while the ad loads: the load goes on and the episode unlocks. */
    @Test
    fun anAdLoadingWhileThePageIsAwayStillUnlocks() {
        serveOneStrategy(AdManagerJobsTest.FilledApi(loadMs = 2000))
        assertEquals(listOf(31, 32), askAdUnlock(adFreeUnlock = 0) { it.pause().stop().restart().start().resume() })
    }

    /** A reward ad closed before its reward leaves the episode locked. */
    @Test
    fun anAdClosedBeforeItsRewardDoesNotUnlock() {
        serveOneStrategy(AdManagerJobsTest.FilledApi(reward = false))
        assertEquals(33, askAdUnlock(adFreeUnlock = 0).last())
    }

    /** No ad fills: with ad-free unlock on, the server is told and the episode unlocks without an ad; with it off, the unlock fails. */
    @Test
    fun withoutAnAdTheAdFreeUnlockDecides() {
        assertEquals(listOf(35), askAdUnlock(adFreeUnlock = 1))
        assertEquals(listOf(33), askAdUnlock(adFreeUnlock = 0))
    }
}
