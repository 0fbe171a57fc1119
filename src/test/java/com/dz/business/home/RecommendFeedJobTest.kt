package com.dz.business.home

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.home.adapter.NewRecommendVideoViewHolder
import com.dz.business.home.ui.page.HomeFragment
import com.dz.business.home.ui.page.NewRecommendFragment
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.foundation.base.module.AppModule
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

/** The home tab's recommend page loads the feed's first page (1113) and shows and plays its first drama. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class RecommendFeedJobTest {
    private val server = ApiServer(0).publish()

    @After
    fun stop() = server.stop()

    @Test
    fun recommendPageShowsAndPlaysTheFirstDrama() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app) // init runs once per JVM: route from this test's app
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!

        val home = HomeFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val page = home.childFragmentManager.fragments.filterIsInstance<NewRecommendFragment>().first()

        fun firstHolder() = page.mViewBinding.rvRecommend.findViewHolderForAdapterPosition(0) as? NewRecommendVideoViewHolder
        val until = System.currentTimeMillis() + 10_000
        while (page.getRecommendPlayerController()?.playerComp == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The stand-in's feed starts with its first drama at episode 1; that item is the shown page and gets the player.
        val holder = firstHolder()!!
        assertEquals("The Last Ferry", holder.itemView.findViewById<TextView>(R.id.tvBookName)!!.text.toString())
        val controller = page.getRecommendPlayerController()!!
        assertEquals(holder.getPlayerController(), controller.playerComp)
        assertEquals("b1001_b1001_1", controller.playerComp!!.playerRenderView!!.getPlayerCore()!!.vid)
    }
}
