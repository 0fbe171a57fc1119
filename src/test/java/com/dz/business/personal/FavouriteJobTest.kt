package com.dz.business.personal

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.personal.ui.component.ProfileCollectAudioItemComp
import com.dz.business.personal.ui.page.FavouriteActivity
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.router.RouteIntent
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

/** The favourite page (route personal/favourite) lists the dramas the user follows (1417). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FavouriteJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = ApiServer(0).publish()

    @After
    fun stop() = server.stop()

    @Test
    fun favouritePageListsTheFollowedDramas() {
        AppModule.attachBaseContext(app)
        LocalActivityMgr.register(app)
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        AppSettings.languageCode = "300021"
        PersonalNetwork.get().addToShelf().setPlayParams("b1002", null, null, TierPlaySourceVo()).requestSync()

        PersonalModule().onCreate()
        RouteIntent.newIntent("personal/favourite").start()
        val page = Robolectric.buildActivity(FavouriteActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        fun names(): List<String> {
            val rv = page.mViewBinding.rvList
            return (0 until rv.childCount).mapNotNull { rv.getChildAt(it) as? ProfileCollectAudioItemComp }
                .map { it.mViewBinding.tvName.text.toString() }
        }
        val until = System.currentTimeMillis() + 10_000
        while (names().isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(page.mainLooper).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Paper Moons"), names())
    }
}
