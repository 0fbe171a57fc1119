package com.dz.business.search

import android.os.Looper
import android.view.View
import com.dz.business.BusinessModuleInit
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.intent.VideoListIntent
import com.dz.business.base.search.SearchMR
import com.dz.business.base.search.data.BookSearchVo
import com.dz.business.detail.initDetail
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.search.ui.AudioBooksSearchResultFragment
import com.dz.business.search.ui.SearchActivity
import com.dz.business.search.ui.TheatreSearchResultFragment
import com.dz.business.search.ui.component.SearchResultListItem
import com.dz.business.splash.utils.InitUtil
import com.dz.business.track.tracker.Tracker
import com.dz.foundation.router.RouteIntentCache
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.google.gson.JsonParser
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Rule
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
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

/** Job "search": the search route opens the search page; a typed word lists the dramas it matches, each shown card reports its exposure; a tapped result opens its player; a word searched again lists its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchJobTest {
    private val data = apiData()
    @get:Rule val server = ApiServerRule(data)
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        // the AB default (no config): an earlier test's AB answer applied late sets it, and would move an open results page's
        // next cards to the other layout's list while the page shows the one it chose
        AppSettings.searchResultFall = true
        BusinessModuleInit.init(app)
        initDetail(app)
    }

    @Test
    fun aTypedWordListsTheDramasItMatchesAndATapOpensThePlayer() {
        SearchMR.get().search().apply { hotWord = "Paper Moons" }.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, started.component!!.className)
        val controller = Robolectric.buildActivity(SearchActivity::class.java, started).setup()
        val page = controller.get()
        assertEquals("Paper Moons", page.mViewBinding.etSearch.hint.toString())

        AppSettings.dataKey106 = true; Tracker.init() // the analytics SDK on, so shown cards' itemShow events can be seen
        val shows = LinkedBlockingQueue<String>()
        SensorsDataAPI.sharedInstance().setTrackEventCallBack { name, p -> if (name == "itemShow") shows.add(p.optString("BookId")); false }
        page.mViewBinding.etSearch.setText("ferry")
        page.mViewBinding.tvSearch.performClick()
        assertEquals("ferry", BBaseMC.getSearchHistory().first()) // the word searched heads the search history
        BBaseMC.searchHistoryWords = ""
        fun results() = page.supportFragmentManager.fragments.filterIsInstance<TheatreSearchResultFragment>()
            .firstOrNull()?.takeIf { it.isContentLoaded() }?.mViewBinding
            ?.let { if (it.refreshLayout.visibility == View.VISIBLE) it.rvSearchResult else it.rvSearchResultOld }
        idleUntil { results()?.childCount ?: 0 > 0 }
        // apiserver-data.json: of the four dramas only b1001 "The Last Ferry" holds "ferry"
        val shown = results()!!
        assertEquals(listOf("The Last Ferry"), shown.allCells.mapNotNull { (it.data as? BookSearchVo)?.bookName })
        // the shown card's exposure reached its tracking (after any an earlier test's page left queued)
        assertEquals("b1001", generateSequence { shows.poll(10, TimeUnit.SECONDS) }.firstOrNull { it == "b1001" })

        (shown.getChildAt(0) as SearchResultListItem).mViewBinding.clRoot.performClick()
        val play = shadowOf(app).nextStartedActivity
        assertEquals(NewPlayDetailActivity::class.java.name, play.component!!.className)
        val route = RouteIntentCache.getInstance().get(play.getStringExtra("com.dz.foundation.router.RouteIntent.id")) as VideoListIntent
        assertEquals("b1001", route.bookId)
        assertEquals("ferry", route.keywordInSearch)

        // a word searched again from the results lists its own dramas
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's repeat-tap guard
        page.mViewBinding.etSearch.setText("moons")
        page.mViewBinding.tvSearch.performClick()
        BBaseMC.searchHistoryWords = ""
        fun names() = results()?.allCells?.mapNotNull { (it.data as? BookSearchVo)?.bookName }
        idleUntil { names() == listOf("Paper Moons") }
        assertEquals(listOf("Paper Moons"), names())
        // an answer for the word searched before that comes after the new one's (its request still under way) is not shown
        val results = page.supportFragmentManager.fragments.filterIsInstance<TheatreSearchResultFragment>().first().viewModel
        results.loadPage("ferry", 1, results.pageSize, 1, null, false)
        idleUntil(3_000) { names() != listOf("Paper Moons") }
        assertEquals(listOf("Paper Moons"), names())
        controller.pause().stop().destroy() // its results page would go on searching into a later test's
    }

    @Test
    fun theCommonConfigsAudioBookSwitchGivesTheResultsAListenTab() {
        // the common config (1150) the main page asks for once the start's user init is done: 有声化 on
        data.getAsJsonObject("commonConfig").add("funSwitchConf", JsonParser.parseString("""{"audioBook": 1}"""))
        InitUtil.refreshConfig("test")
        shadowOf(Looper.getMainLooper()).idle()
        SearchMR.get().search().start()
        val controller = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val page = controller.get()
        page.mViewBinding.etSearch.setText("ferry")
        page.mViewBinding.tvSearch.performClick()
        BBaseMC.searchHistoryWords = ""
        idleUntil(5_000) { page.supportFragmentManager.fragments.any { it is AudioBooksSearchResultFragment } }
        // the results hold the 听书 tab beside the dramas' (without the config's switch, the dramas' alone)
        assertTrue(page.supportFragmentManager.fragments.any { it is AudioBooksSearchResultFragment })
        // the 听书 tab, selected, lists its word's audiobooks; an answer for a word not searched now (answered late) is not shown
        page.mViewBinding.compResult.mViewBinding.vp.currentItem = 1
        val audio = page.supportFragmentManager.fragments.filterIsInstance<AudioBooksSearchResultFragment>().first().vm
        idleUntil { audio.resultLiveData().value?.keyword == "ferry" }
        audio.searchAudioBooks("moons", audio.currentType(), 1)
        idleUntil(3_000) { audio.resultLiveData().value?.keyword != "ferry" }
        assertEquals("ferry", audio.resultLiveData().value?.keyword)
        controller.pause().stop().destroy()
    }
}
