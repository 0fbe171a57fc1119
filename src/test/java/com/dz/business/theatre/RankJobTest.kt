package com.dz.business.theatre

import android.os.Looper
import androidx.lifecycle.Observer
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.detail.intent.VideoListIntent
import com.dz.business.base.theatre.TheatreEventService
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.theatre.data.ColumnDataVo
import com.dz.business.detail.initDetail
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.theatre.ui.component.RankItemComp
import com.dz.business.theatre.ui.page.RankActivity
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.router.RouteIntentCache
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The short-drama rank (route "rank"): the handed-in column's dramas are listed; a tapped one opens its player; a chase that failed can be tapped again. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class RankJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun rankListsTheColumnsDramasAndATapOpensThePlayer() {
        clearActivities() // a page left by an earlier test would start the route in its own app
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app)
        initDetail(app) // the player route is bound by this flow task (after the privacy consent)

        val column = ColumnDataVo(channelName = "Hot", channelId = "7", columnPos = 2, columnTitle = "Top dramas", videoData = listOf(
            BookInfoVo(bookName = "Night Market").apply { bookId = "b1000" },
            BookInfoVo(bookName = "The Last Ferry").apply { bookId = "b1001" }))
        TheatreMR.get().rank()!!.apply { columnDataVo = column }.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(RankActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(RankActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val rv = page.mViewBinding.rv
        val items = (0 until rv.childCount).mapNotNull { rv.getChildAt(it) as? RankItemComp }
        assertEquals(listOf("Night Market", "The Last Ferry"), items.map { it.mViewBinding.tvTitle.text.toString() })

        items[1].performClick()
        var play = shadowOf(app).nextStartedActivity
        idleUntil { play = play ?: shadowOf(app).nextStartedActivity; play != null } // the player starts after the history lookup on IO
        assertEquals(NewPlayDetailActivity::class.java.name, play!!.component!!.className)
        val route = RouteIntentCache.getInstance().get(play!!.getStringExtra("com.dz.foundation.router.RouteIntent.id")) as VideoListIntent
        assertEquals("b1001", route.bookId)
        assertEquals(1, route.contentPos)
        assertEquals(listOf("7", "Hot", 2), listOf(route.channelId, route.channelName, route.columnPos)) // the rank column's channel and place
    }

    @Test
    fun aChaseThatFailedCanBeTappedAgain() {
        val app = RuntimeEnvironment.getApplication()
        initUser()
        val column = ColumnDataVo(channelName = "Hot", channelId = "7", columnPos = 2, columnTitle = "Top dramas", videoData = listOf(
            BookInfoVo(bookName = "Gone").apply { bookId = "b9999" })) // no such drama: the server refuses to shelve it (1409)
        TheatreMR.get().rank()!!.apply { columnDataVo = column }.start()
        val page = Robolectric.buildActivity(RankActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rv = page.mViewBinding.rv
        val item = (0 until rv.childCount).firstNotNullOf { rv.getChildAt(it) as? RankItemComp }
        var failed = 0
        val failures = Observer<BaseEmptyBean> { if (it.status != 1) failed++ }
        TheatreEventService.instance.observeEmptyData().observeForever(failures)
        try {
            item.mViewBinding.llChase.performClick()
            idleUntil { failed == 1 }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // past the click guard
            item.mViewBinding.llChase.performClick() // asked again after the failure
            idleUntil { server.count("1409") == 2 }
            assertEquals(2, server.count("1409"))
        } finally {
            TheatreEventService.instance.observeEmptyData().removeObserver(failures)
        }
    }
}
