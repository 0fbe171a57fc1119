package com.dz.business.detail

import android.os.Looper
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.stub.apiserver.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job "play a drama's episodes": the detail route opens the player at the asked episode; a swipe plays the next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailPlayJobTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppModule.attachBaseContext(app)
        LogUtil.setDebugEnabled(true)
        server = ApiServer(0).publish()
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!
        LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) }
        initDetail(app)
    }

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun routeOpensThePlayerAtTheEpisodeAndASwipePlaysTheNext() {
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_2" }.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NewPlayDetailActivity::class.java.name, started.component!!.className)

        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, started).setup().get()
        idleUntil { page.videoViewHolder != null }
        // apiserver-data.json: b1001 "The Last Ferry" has 6 episodes
        assertEquals(6, page.mViewModel.pageData.size)
        assertEquals(1, page.mViewBinding.vp.currentItem)
        assertEquals("b1001_2", page.videoViewHolder!!.mData!!.chapterId)
        assertNotNull(page.videoViewHolder!!.player)

        val first = page.videoViewHolder
        page.mViewBinding.vp.currentItem = 2
        idleUntil { page.videoViewHolder !== first }
        assertEquals("b1001_3", page.videoViewHolder!!.mData!!.chapterId)
        assertEquals(null, first!!.player)
        assertEquals("b1001_3", page.mViewModel.getRouteIntent()!!.chapterId)
    }
}
