package com.dz.business.reader

import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.reader.ReaderAudioService
import com.dz.business.bcommon.ui.MenuAudioFloatComp
import com.dz.business.personal.repository.HistoryHomeRepository
import com.dz.business.reader.repository.entity.NovelBookEntity
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.event.EventLiveData
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppEvents
import java.time.Duration

/**
 * The reader service (bound by ReaderModule): an audiobook opened through it gets the floating audio bar, and closing
 * the bar stores where it was in the listening history, which the service reads back; the personal history page's
 * book tab lists the novels read, newest first, a page at a time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReaderServiceJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppModule.attachBaseContext(app)
        LocalActivityMgr.register(app)
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun audiobookOpenedThroughTheServiceIsStoredInTheListeningHistoryWhenTheBarCloses() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val service = ReaderAudioService.instance!!
        service.openAudioPage("ab1", "ab1_2", "{}", "cover-ab1")
        service.setVoiceName("READ")
        assertTrue(service.isPlayingIn(page))
        assertEquals("ab1", service.getVoiceName())

        val content = page.findViewById<ViewGroup>(android.R.id.content)
        val bar = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<MenuAudioFloatComp>().single()
        bar.mViewBinding.ivClose.performClick()
        fun stored() = runBlocking { ReaderDBHelper.getAudioDao().getRecentAudioBooks(10) }.orEmpty().firstOrNull { it?.bid == "ab1" }
        idleUntil { stored() != null }

        assertEquals("悬浮bar", stored()!!.first_play_source)
        assertFalse(service.isPlayingIn(page))
        assertEquals("", service.getVoiceName())
        val history = JSONObject(runBlocking { service.fetchTtsText("", 10, false) })
        assertEquals("ab1", history.getJSONArray("list").getJSONObject(0).getString("bid"))
    }

    /** The bar's page is destroyed: the bar's observers of the pause and resume events go with it. */
    @Test
    fun audioBarLeavesThePauseAndResumeEventsWithItsPage() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible()
        ReaderAudioService.instance!!.apply { openAudioPage("ab1", "ab1_2", "{}", "cover-ab1"); setVoiceName("READ") }
        val content = controller.get().findViewById<ViewGroup>(android.R.id.content)
        val bar = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<MenuAudioFloatComp>().single()
        val channels = listOf(AppEvents.events.observeUrl(), AppEvents.events.observeToken())
        fun keyed(channel: Any) = EventLiveData::class.java.getDeclaredField("keyedObservers").apply { isAccessible = true }.get(channel) as Map<*, *>
        assertTrue(channels.all { keyed(it).containsKey(bar.uiId) })
        controller.pause().stop().destroy()
        assertTrue(channels.none { keyed(it).containsKey(bar.uiId) })
    }

    @Test
    fun historyBookTabListsNovelsReadNewestFirstAPageAtATime() {
        runBlocking {
            (1..12).forEach { n ->
                ReaderDBHelper.getNovelBookDao().save(NovelBookEntity("nb$n").apply {
                    book_name = "Novel $n"
                    cur_cid = "nb${n}_1"
                    utime = 1_000L + n
                })
            }
        }
        val books = runBlocking { HistoryHomeRepository().loadBookHistory() }
        assertEquals((12 downTo 1).map { "Novel $it" }, books.filter { it.bid.startsWith("nb") }.map { it.book_name })

        val service = ReaderAudioService.instance!!
        val first = JSONObject(runBlocking { service.fetchTtsTextAsync("", 10, true)!! })
        assertTrue(first.getBoolean("hasMore"))
        assertEquals("1003", first.getString("nextPageFlag"))
        assertEquals(10, first.getJSONArray("list").length())
        val next = JSONObject(runBlocking { service.fetchTtsTextAsync(first.getString("nextPageFlag"), 10, true)!! })
        assertFalse(next.getBoolean("hasMore"))
        assertEquals(listOf("nb2", "nb1"), (0 until 2).map { next.getJSONArray("list").getJSONObject(it).getString("bid") })
        // A page flag that is no time gives an empty last page.
        val bad = JSONObject(runBlocking { service.fetchTtsTextAsync("not-a-flag", 10, true)!! })
        assertFalse(bad.getBoolean("hasMore"))
        assertTrue(bad.isNull("list"))
    }
}
