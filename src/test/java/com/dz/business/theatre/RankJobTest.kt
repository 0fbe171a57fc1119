package com.dz.business.theatre

import android.os.Looper
import com.dz.business.BusinessModuleInit
import com.dz.business.base.detail.intent.VideoListIntent
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.theatre.data.ColumnDataVo
import com.dz.business.detail.initDetail
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.theatre.ui.component.RankItemComp
import com.dz.business.theatre.ui.page.RankActivity
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.router.RouteIntentCache
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The short-drama rank (route "rank"): the handed-in column's dramas are listed; a tapped one opens its player. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class RankJobTest {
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
}
