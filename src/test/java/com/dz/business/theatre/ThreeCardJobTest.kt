package com.dz.business.theatre

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.intent.VideoListIntent
import com.dz.business.base.theatre.TheatreTabService
import com.dz.business.detail.initDetail
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardBookItemComp
import com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardComp
import com.dz.business.theatre.refactor.page.subTab.TheatreTabBarFragment
import com.dz.business.theatre.refactor.page.theatre.TheatreFragment
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.router.RouteIntentCache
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

/** The theatre tab's card column (styleType 1) shows its dramas as three-card items; a tap on one opens the drama's player. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ThreeCardJobTest {
    private val server = ApiServer(0).publish()

    @After
    fun stop() = server.stop()

    @Test
    fun aThreeCardBookOpensItsDrama() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app)
        initDetail(app) // the player route is bound by this flow task (after the privacy consent)
        LogUtil.setDebugEnabled(true)
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!

        val page = TheatreTabService.service.getHomeFragment() as TheatreFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        LocalActivityMgr.addActivity(activity) // the app's lifecycle callbacks do this

        fun cards(): List<ThreeCardBookItemComp> {
            val list = page.childFragmentManager.fragments.filterIsInstance<TheatreTabBarFragment>()
                .firstOrNull { it.view != null }?.mViewBinding?.rvComponents ?: return emptyList()
            val rows = (0 until list.childCount).mapNotNull { (list.getChildAt(it) as? ThreeCardComp)?.mViewBinding?.rv }
            return rows.flatMap { row -> (0 until row.childCount).mapNotNull { row.getChildAt(it) as? ThreeCardBookItemComp } }
        }
        fun waitFor(what: () -> Boolean) {
            val until = System.currentTimeMillis() + 10_000
            while (!what() && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        waitFor { cards().isNotEmpty() }
        // apiserver-data.json: the first channel lists "Night Market"
        val card = cards().single()
        assertEquals("Night Market", card.mViewBinding.tvBookName.text.toString())

        card.mViewBinding.root.performClick()
        var started = shadowOf(app).nextStartedActivity
        waitFor { started = started ?: shadowOf(app).nextStartedActivity; started != null } // the player starts after the history lookup on IO
        assertEquals(NewPlayDetailActivity::class.java.name, started!!.component!!.className)
        val route = RouteIntentCache.getInstance().get(started!!.getStringExtra("com.dz.foundation.router.RouteIntent.id")) as VideoListIntent
        assertEquals(card.mData!!.bookId, route.bookId)
    }
}
