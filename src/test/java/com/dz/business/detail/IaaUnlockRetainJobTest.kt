package com.dz.business.detail

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.detail.ui.component.IaaUnlockRetainDialogComp
import com.dz.business.database.DatabaseProvider
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.repository.entity.LikeEntity
import com.dz.business.splash.initAdSdk
import com.dz.business.video.VideoDetailVM
import com.dz.business.video.unlock.ad.AdShowCountManager
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.AdManagerJobsTest
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.restoreAdNetworks
import com.dz.testutil.serveOneStrategy
import com.dz.testutil.textIn
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import org.robolectric.annotation.Config

/**
 * Job "IAA unlock-retain dialog": the unlock ad of a trial episode is left before its end, so the episode stays locked
 * and the page offers the unlock again in the retain dialog (1131's continuousConfig has it on); its button asks the
 * unlock ad again (type 3), which counts toward the dialog's frequency on the drama. An unlock ad watched to its end
 * unlocks the episode, which plays on and whose like is read back from the likes table.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IaaUnlockRetainJobTest {
    @get:Rule val server = ApiServerRule(apiData().apply {
        getAsJsonObject("settings").add("adConfig", JsonParser.parseString(
            """{"unlockVideoNum": 1, "unlockLimit": 10, "lookAgainNum": 0, "lookAgainDoc": "", "loadingTime": 0,
                "multiTypeAdId": {"AD_VIDEO": "unlock-pos-${System.nanoTime()}"}, "adFreeUnlock": 0}"""))
        getAsJsonObject("settings").add("continuousConfig", JsonParser.parseString(
            """{"epiRetain": 1, "epiRetainFre": 1, "defaultUnlockVideoNum": 2, "epiRetainDoc": "Watch on", "adRetain": 1}"""))
    })
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        AppSettings.saveAdShowCountData("") // the unlock ads' show counts outlive a test
        clearActivities()
        initDetail(app)
        initAdSdk(app)
        AdManager.ensureSdkStarted("test")
        serveOneStrategy(AdManagerJobsTest.FilledApi(reward = false)) // a reward video closed before its reward
    }

    private val pages = mutableListOf<ActivityController<NewPlayDetailActivity>>()

    @After
    fun tearDown() {
        pages.forEach { it.destroy() } // a page left alive would still hear the next test's unlock ad
        restoreAdNetworks()
    }

    private fun openPage() = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity)
        .setup().also { pages += it }.get()

    private fun retainDialogOf(page: NewPlayDetailActivity): IaaUnlockRetainDialogComp? {
        val decor = page.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<IaaUnlockRetainDialogComp>().firstOrNull()
    }

    @Test
    fun anUnlockAdLeftEarlyOffersTheRetainDialogWhoseButtonAsksTheAdAgain() {
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_2" }.start()
        val page = openPage()
        LocalActivityMgr.addActivity(page)
        idleUntil { page.videoViewHolder != null && page.mViewModel.getConfigVo() != null }
        val unlock = ViewModelProvider(page)[VideoDetailVM::class.java]
        val statuses = mutableListOf<Int>()
        unlock.statusLiveData().observeForever { statuses.add(it) }

        val chapter = page.mViewModel.currentChapter!!.apply { isCharge = 5 } // a trial episode
        page.mViewModel.startUnlockRewardAd(chapter, null, 1, "r1")
        idleUntil { retainDialogOf(page) != null }
        assertEquals(listOf(33), statuses) // left early: not unlocked
        val dialog = retainDialogOf(page)!!

        // defaultUnlockVideoNum 2 (no gift): the ad was left, so the button offers to watch again
        textIn(dialog, "重新观看解锁2集")!!.performClick()
        idleUntil { statuses.size > 1 }
        assertEquals(listOf(33, 33), statuses) // the ad was asked again (and left again)
        assertEquals(3, unlock.unlockLiveData().value!!.type)
        assertEquals("b1001_2", unlock.unlockLiveData().value!!.chapterInfo!!.chapterId)
        // that unlock ad was the drama's epiRetainFre-th (1) since the dialog showed: left again, the dialog comes back
        idleUntil { retainDialogOf(page).let { it != null && it !== dialog } }
        assertTrue(retainDialogOf(page).let { it != null && it !== dialog })
    }

    @Test
    fun anUnlockAdWatchedToItsEndUnlocksTheEpisodeAndReadsItsLikeBack() {
        serveOneStrategy(AdManagerJobsTest.FilledApi()) // a reward video watched to its end
        runBlocking { DatabaseProvider.likeDao().save(LikeEntity("b1001_b1001_2", 1L)) }
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_2" }.start()
        val page = openPage()
        LocalActivityMgr.addActivity(page)
        idleUntil { page.videoViewHolder != null && page.mViewModel.getConfigVo() != null }
        val chapter = page.mViewModel.currentChapter!!.apply { isCharge = 5; isLiked = false }
        page.mViewModel.playingLiveData.value = false // the locked episode stands still
        page.mViewModel.startUnlockRewardAd(chapter, null, 1, "r1")
        idleUntil { page.chapterChangedInfo != null }
        assertSame(chapter, page.chapterChangedInfo)
        assertEquals(true, page.mViewModel.playingLiveData.value) // unlocked, it plays on
        assertEquals(true, chapter.isLiked)
        runBlocking { DatabaseProvider.likeDao().delete("b1001_b1001_2") }
    }

    @Test
    fun theRetainDialogComesBackOnlyAfterItsFrequencyOfUnlockAdsOnTheDrama() {
        val user = AppSettings.uid
        val book = "b-fre-${System.nanoTime()}"
        val channel = CommInfoUtil.getChannelCode()
        assertTrue(AdShowCountManager.canAdShowDialog(user, book, 2)) // the drama's first check
        AdShowCountManager.resetAdShowCount(user, book) // the dialog showed
        assertFalse(AdShowCountManager.canAdShowDialog(user, book, 2))
        AdShowCountManager.updateAdShowCount(user, book)
        assertFalse(AdShowCountManager.canAdShowDialog(user, book, 2))
        AdShowCountManager.updateAdShowCount(user, book) // epiRetainFre 2 unlock ads shown since
        assertTrue(AdShowCountManager.canAdShowDialog(user, book, 2))
        assertEquals(channel, CommInfoUtil.getChannelCode()) // the counts are kept apart from the channel code
        AppSettings.saveAdShowCountData("")
    }
}
