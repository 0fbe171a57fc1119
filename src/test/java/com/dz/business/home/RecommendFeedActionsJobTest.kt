package com.dz.business.home

import adunion.AdUnionServer
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.bean.ActionVo
import com.dz.business.base.data.bean.CardType
import com.dz.business.base.data.bean.ImmersiveConfig
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.load.DBHelper
import com.dz.business.home.adapter.NewRecommendPageAdapter
import com.dz.business.home.ui.page.HomeFragment
import com.dz.business.home.ui.page.NewRecommendFragment
import com.dz.business.operation.data.WelfareOpRepository
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.AdTracker2
import com.dz.platform.ad.data.AdDataStore
import com.dz.platform.ad.data.DrawAdConfig
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.clearHistory
import com.dz.testutil.initUser
import com.google.gson.JsonParser
import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.base.util.AdAgent
import com.lanvivio.core.data.SeriesService
import com.lanvivio.core.manager.SkyManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Collections

/** What the recommend page does with its items: follow a drama, like an episode, load the draw ad ahead, show the answer's book card, load the next page. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class RecommendFeedActionsJobTest {
    private val data = apiData()
    @get:Rule val server = ApiServerRule(data)

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The home tab's recommend page, once it plays its first drama (as RecommendFeedJobTest opens it). */
    private fun openFeed(): NewRecommendFragment {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initUser()
        val home = HomeFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val page = home.childFragmentManager.fragments.filterIsInstance<NewRecommendFragment>().first()
        idleUntil { page.getRecommendPlayerController()?.playerComp != null }
        return page
    }

    private fun NewRecommendFragment.adapter() = mViewBinding.rvRecommend.adapter as NewRecommendPageAdapter

    @Test
    fun theFavouriteButtonFollowsTheShownDrama() {
        clearHistory()
        val page = openFeed()
        fun row() = runBlocking { DBHelper.queryHistory(page.adapter().data[0].bookId) }
        idleUntil { row() != null } // the feed put the shown drama in the watch history
        assertTrue(row()!!.add_to_shelf != true)
        val button = page.mViewBinding.rvRecommend.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btnFavorite)
        assertEquals("追剧", button.text.toString())
        button.performClick()
        idleUntil { button.isSelected }
        assertEquals(1, server.count("1409"))
        assertEquals("已追剧", button.text.toString())
        // the drama's watch-history row is marked followed (the watching tab's 我的在追 reads it)
        idleUntil { row()?.add_to_shelf == true }
        assertEquals(true, row()?.add_to_shelf)
    }

    @Test
    fun theLikeButtonLikesTheShownEpisode() {
        val page = openFeed()
        val shown = page.adapter().data[0]
        val button = page.mViewBinding.rvRecommend.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btnLike)
        assertEquals(false, button.isSelected)
        button.performClick()
        idleUntil { button.isSelected && runBlocking { DBHelper.queryLiked("${shown.bookId}_${shown.chapterId}") } }
        assertEquals(1, server.count("1702"))
        assertTrue(shown.likesChecked == true)
        assertTrue(runBlocking { DBHelper.queryLiked("${shown.bookId}_${shown.chapterId}") })
    }

    @Test
    fun slidingTowardsTheFirstAdPlaceAsksForTheDrawAd() {
        val asked = Collections.synchronizedList(mutableListOf<String>())
        val page = openFeed()
        DrawAdConfig.homeDrawAdId = "home-draw"
        DrawAdConfig.homeDrawAdMaxShowNum = 5
        AdDataStore.retryIntervalSec = 1
        try {
            SkyManager.getInstance().setApplication(RuntimeEnvironment.getApplication())
            AdManager.ensureSdkStarted("test")
            AdAgent.getInstance().seriesService = object : SeriesService by AdUnionServer() {
                override fun requestSeries(baseUrl: String?, loadParam: LoaderParam<*, *>, commonParams: Map<String, String?>) =
                    AdUnionServer().requestSeries(baseUrl, loadParam, commonParams).also { asked.add(loadParam.adPositionId) }
            }
            page.mViewBinding.rvRecommend.smoothScrollToPosition(2)
            idleUntil { page.getRecommendPlayerController()?.playerComp?.mData == page.adapter().data[2] }
            assertTrue(asked.isEmpty()) // the third drama is not yet before an ad place (start index 4)
            val loads = AdTracker2.getTrafficSeq("home-draw")
            page.mViewBinding.rvRecommend.smoothScrollToPosition(3)
            idleUntil { asked.isNotEmpty() }
            assertEquals(listOf("home-draw"), asked.toList())
            // The network had none to give (the load's failure): the ad is asked for again after the retry interval.
            idleUntil { AdTracker2.getTrafficSeq("home-draw") >= loads + 2 }
            assertTrue(AdTracker2.getTrafficSeq("home-draw") >= loads + 2)
        } finally {
            AdDataStore.retryIntervalSec = 30
            DrawAdConfig.homeDrawAdId = ""
            DrawAdConfig.homeDrawAdMaxShowNum = 0
            AdAgent.getInstance().seriesService = AdUnionServer()
        }
    }

    @Test
    fun theAnswersCardBooksTakeThePlaceAtTheCardIndex() {
        // The stand-in's feed answer (1113) carries a card of books for its second place.
        data.add("feedCard", JsonParser.parseString("""{"cardIndex": 2, "cardBooks": [{"bookId": "c1", "bookName": "Card Book"}]}"""))
        val page = openFeed()
        val items = page.adapter().data
        assertEquals(listOf(1), items.indices.filter { page.adapter().getItemViewType(it) == CardType.CARD.id })
        assertEquals("Card Book", items[1].cardBooks!!.single().bookName)
        // The next page's card (its index counts that page's videos) takes the place of that page's third video.
        data.add("feedCard", JsonParser.parseString("""{"cardIndex": 3, "cardBooks": [{"bookId": "c2", "bookName": "Next Card Book"}]}"""))
        val before = items.size
        page.mViewBinding.rvRecommend.smoothScrollToPosition(before - 1)
        idleUntil { items.size > before }
        assertEquals(listOf(1, before + 2), items.indices.filter { page.adapter().getItemViewType(it) == CardType.CARD.id })
        assertEquals("Next Card Book", items[before + 2].cardBooks!!.single().bookName)
    }

    @Test
    fun theFirstPagesCardTakesTheVideosPlaceNotTheOperationCardBeforeIt() {
        // An operation (the immersive config) puts its card before the feed's second video, the card's place.
        WelfareOpRepository.instance.setImmersiveConfig(ImmersiveConfig(listOf(ActionVo(action = "op", showStatus = 0)), 5, showList = arrayListOf(1)))
        data.add("feedCard", JsonParser.parseString("""{"cardIndex": 2, "cardBooks": [{"bookId": "c1", "bookName": "Card Book"}]}"""))
        try {
            val page = openFeed()
            val types = page.adapter().data.indices.map { page.adapter().getItemViewType(it) }
            assertEquals(CardType.OPERATION.id, types[1])
            assertEquals(listOf(2), types.indices.filter { types[it] == CardType.CARD.id })
        } finally {
            WelfareOpRepository.instance.setImmersiveConfig(null)
        }
    }

    /** The audio cards taken off the feed are gone for the user's next swipe, made before the main thread's next message. */
    @Test
    fun aSwipeRightAfterTheAudioCardsAreRemovedFindsNone() {
        val page = openFeed()
        val list = page.mViewBinding.rvRecommend
        page.adapter().setData(listOf(page.adapter().data[0], VideoInfoVo(cardType = CardType.NOVEL_AUDIO_CARD)))
        shadowOf(Looper.getMainLooper()).idle()
        page.adapter().removeNovelAudioCardsAfter(0)
        list.scrollBy(0, list.height)
        assertEquals(listOf(0), (0 until list.childCount).map { list.getChildAdapterPosition(list.getChildAt(it)) })
    }

    @Test
    fun theLastItemShownAsksForTheNextPageAndAppendsIt() {
        val page = openFeed()
        val before = page.adapter().itemCount
        page.mViewBinding.rvRecommend.smoothScrollToPosition(before - 1)
        idleUntil { page.adapter().itemCount > before }
        assertEquals(2, server.count("1113"))
        assertEquals(before * 2, page.adapter().itemCount)
    }
}
