package com.dz.business.detail

import android.os.Looper
import android.widget.TextView
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.stub.apiserver.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job "追剧 from the player": the favorite button of the episode's function layer puts the drama on the shelf (1409) and shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailFavoriteJobTest {
    private val server = ApiServer(0).publish()

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun favoriteButtonPutsTheDramaOnTheShelf() {
        val app = RuntimeEnvironment.getApplication()
        com.blankj.utilcode.util.Utils.init(app) // on the main thread, before the init answer asks it from a worker
        LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) }
        BusinessModuleInit.init(app) // the home service (1409)
        initDetail(app)
        AppModule.attachBaseContext(app)
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_2" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.videoViewHolder != null && page.mViewModel.getVideoDetailBean() != null }
        val favorite = page.videoViewHolder!!.functionLayer.findViewById<TextView>(R.id.tv_favorite)
        assertEquals(false, favorite.isSelected)

        favorite.performClick()
        idleUntil { favorite.isSelected }
        assertEquals(1, server.count("1409"))
        assertTrue(favorite.isSelected)
    }
}
