package com.dz.business.home

import android.os.Looper
import com.dz.business.BusinessModuleInit
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.theatre.data.ColumnDataVo
import com.dz.business.theatre.ui.component.RankItemComp
import com.dz.business.theatre.ui.page.RankActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Chasing a drama from the rank: the home service puts it on the shelf (1409) and the item shows it as chased. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class RankChaseJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun chaseButtonPutsTheDramaOnTheShelf() {
        val app = RuntimeEnvironment.getApplication()
        clearActivities()
        BusinessModuleInit.init(app)
        initUser()

        val column = ColumnDataVo(columnTitle = "Top dramas", videoData = listOf(
            BookInfoVo(bookName = "The Last Ferry").apply { bookId = "b1001"; inBookShelf = false }))
        TheatreMR.get().rank()!!.apply { columnDataVo = column }.start()
        val page = Robolectric.buildActivity(RankActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rv = page.mViewBinding.rv
        val item = (0 until rv.childCount).mapNotNull { rv.getChildAt(it) as? RankItemComp }.first()
        assertEquals("追剧", item.mViewBinding.tvChase.text.toString())

        item.mViewBinding.llChase.performClick()
        idleUntil { item.mViewBinding.tvChase.text.toString() == "已追" }
        assertEquals("已追", item.mViewBinding.tvChase.text.toString())
        assertEquals(true, item.mData?.inBookShelf)
    }
}
