package com.dz.business.theatre

import androidx.fragment.app.FragmentActivity
import com.dz.business.BusinessModuleInit
import com.dz.business.base.ad.FeedAdService
import com.dz.business.base.ad.callback.SkyAdCallback
import com.dz.business.base.detail.intent.VideoListIntent
import com.dz.business.base.theatre.TheatreTabService
import com.dz.business.detail.DrawAdPageJobTest
import com.dz.business.detail.initDetail
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardBookItemComp
import com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardComp
import com.dz.business.theatre.refactor.page.subTab.TheatreTabBarFragment
import com.dz.business.theatre.refactor.page.theatre.TheatreFragment
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.business.splash.initAdSdk
import com.dz.foundation.router.RouteIntentCache
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.sky.SkyAd
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.restoreAdNetworks
import com.dz.testutil.serveOneStrategy
import com.lanvivio.base.data.bean.sky.DzFeedSkyExt
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The theatre tab's card column (styleType 1) shows its dramas as three-card items with their tags; a tap on one opens the drama's player. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ThreeCardJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun aThreeCardBookOpensItsDrama() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initDetail(app) // the player route is bound by this flow task (after the privacy consent)
        initUser()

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

        idleUntil { cards().isNotEmpty() }
        // apiserver-data.json: the first channel lists "Night Market"
        val card = cards().single()
        assertEquals("Night Market", card.mViewBinding.tvBookName.text.toString())
        assertEquals("Comedy", card.mViewBinding.tvTagOne.text.toString())

        card.mViewBinding.root.performClick()
        var started = shadowOf(app).nextStartedActivity
        idleUntil { started = started ?: shadowOf(app).nextStartedActivity; started != null } // the player starts after the history lookup on IO
        assertEquals(NewPlayDetailActivity::class.java.name, started!!.component!!.className)
        val route = RouteIntentCache.getInstance().get(started!!.getStringExtra("com.dz.foundation.router.RouteIntent.id")) as VideoListIntent
        assertEquals(card.mData!!.bookId, route.bookId)
    }

    /** The feed ad an ad card takes (FeedAdService.createSkyAd) hands the network's show, tap and close to the card as
     *  such: the card's 60 s cooldown and drama fallback run on the close, not on a tap. */
    @Test
    fun aCardsFeedAdHearsATapAsAClickAndACloseAsAClose() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initAdSdk(app)
        AdManager.ensureSdkStarted("test")
        serveOneStrategy(DrawAdPageJobTest.FilledApi())
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val service = FeedAdService.service!!
            service.preloadFeedAd(activity, "three-card-pos", 1, userTactics = null)
            idleUntil { service.getFeedAdCount("three-card-pos") > 0 }
            val heard = mutableListOf<String>()
            val sky = service.createSkyAd("three-card-pos", activity, object : SkyAdCallback {
                override fun onAdShow(ad: SkyAd?) { heard += "show" }
                override fun onAdClicked(ad: SkyAd?) { heard += "click" }
                override fun onAdClose(ad: SkyAd?) { heard += "close" }
            }).dzFeedSky as DzFeedSkyExt
            sky.callbackOnShow(); sky.callbackOnClick(); sky.callbackOnClose()
            assertEquals(listOf("show", "click", "close"), heard)
        } finally {
            restoreAdNetworks()
        }
    }
}
