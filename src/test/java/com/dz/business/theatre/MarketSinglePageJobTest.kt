package com.dz.business.theatre

import android.os.Looper
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.business.theatre.refactor.page.theatre.MarketSinglePageFragment
import com.dz.business.theatre.ui.component.MarketSinglePageItemComp
import com.dz.business.theatre.ui.page.MarketSinglePageActivity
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

/** Book-city page: opened from its route for a channel, it shows the page title and the channel's dramas (1126). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class MarketSinglePageJobTest {
    private val server = ApiServer(0).publish()

    @After
    fun stop() = server.stop()

    @Test
    fun bookCityPageListsTheChannelsDramas() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app) // init runs once per JVM: route from this test's app
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!! // a user for the stand-in
        LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) }

        TheatreMR.get().marketSinglePage().apply {
            title = "Romance hits"
            channelId = "2"
        }.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MarketSinglePageActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(MarketSinglePageActivity::class.java, started).setup().get()

        fun names(): List<String> {
            val fragment = page.supportFragmentManager.fragments.filterIsInstance<MarketSinglePageFragment>().firstOrNull()
            if (fragment?.view == null) return emptyList()
            val rv = fragment.mViewBinding.rvContent
            return (0 until rv.childCount).mapNotNull { (rv.getChildAt(it) as? MarketSinglePageItemComp)?.mViewBinding?.tvTitle?.text?.toString() }
        }
        val until = System.currentTimeMillis() + 10_000
        while (names().size < 2 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Paper Moons", "Salt and Snow"), names())
    }
}
