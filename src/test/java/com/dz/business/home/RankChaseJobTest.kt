package com.dz.business.home

import android.os.Looper
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.theatre.data.ColumnDataVo
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.business.theatre.ui.component.RankItemComp
import com.dz.business.theatre.ui.page.RankActivity
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.stub.apiserver.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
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
    private val server = ApiServer(0).publish()

    @After
    fun stop() = server.stop()

    @Test
    fun chaseButtonPutsTheDramaOnTheShelf() {
        val app = RuntimeEnvironment.getApplication()
        LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) } // routes start from the top page
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app)
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!

        val column = ColumnDataVo(columnTitle = "Top dramas", videoData = listOf(
            BookInfoVo(bookName = "The Last Ferry").apply { bookId = "b1001"; inBookShelf = false }))
        TheatreMR.get().rank()!!.apply { columnDataVo = column }.start()
        val page = Robolectric.buildActivity(RankActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rv = page.mViewBinding.rv
        val item = (0 until rv.childCount).mapNotNull { rv.getChildAt(it) as? RankItemComp }.first()
        assertEquals("追剧", item.mViewBinding.tvChase.text.toString())

        item.mViewBinding.llChase.performClick()
        val until = System.currentTimeMillis() + 10_000
        while (item.mViewBinding.tvChase.text.toString() != "已追" && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("已追", item.mViewBinding.tvChase.text.toString())
        assertEquals(true, item.mData?.inBookShelf)
    }
}
