package com.dz.business.theatre

import android.os.Looper
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.business.theatre.ui.component.BookRankItemComp
import com.dz.business.theatre.ui.fragment.BookRankFragment
import com.dz.business.theatre.ui.page.BookRankActivity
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

/** Rank lists: the rank page opens from its route with a tab per channel and lists the channel's dramas by heat. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class BookRankJobTest {
    private val server = ApiServer(0).publish()

    @After
    fun stop() = server.stop()

    @Test
    fun rankPageListsTheDefaultChannelsDramasByHeat() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app) // init runs once per JVM: route from this test's app
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!! // a user for the stand-in
        LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) }

        TheatreMR.get().bookRank().start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BookRankActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(BookRankActivity::class.java, started).setup().get()

        fun names(tab: Int): List<String> {
            val fragment = page.fragments.getOrNull(tab) as? BookRankFragment ?: return emptyList()
            if (fragment.view == null) return emptyList()
            val rv = fragment.mViewBinding.rvBookList
            return (0 until rv.childCount).mapNotNull { (rv.getChildAt(it) as? BookRankItemComp)?.mViewBinding?.tvBookName?.text?.toString() }
        }
        fun settle(check: () -> Boolean) {
            val until = System.currentTimeMillis() + 10_000
            while (!check() && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        // A tab per channel of the data file; the first is the default and lists its one drama.
        settle { names(0).isNotEmpty() }
        assertEquals(3, page.channelList.size)
        assertEquals(listOf("Night Market"), names(0))

        // The second channel loads when its tab is shown, its dramas by heat under the default sub-rank "Hot".
        page.mViewBinding.vp.currentItem = 1
        settle { names(1).size == 2 }
        assertEquals(listOf("Paper Moons", "Salt and Snow"), names(1))
    }
}
