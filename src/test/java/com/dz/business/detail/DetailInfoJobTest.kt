package com.dz.business.detail

import android.os.Looper
import android.view.View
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job "drama info on the player": the episode playing shows its drama's name, its episode and introduction (1131). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailInfoJobTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppModule.attachBaseContext(app)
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
    fun playingEpisodeShowsItsDramaInfo() {
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_2" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.videoViewHolder != null && page.mViewModel.getVideoDetailBean() != null }
        val info = page.videoViewHolder!!.infoLayer
        assertEquals(View.VISIBLE, info.visibility)
        val comp = info.getVideoInfoComp()
        // apiserver-data.json: b1001 "The Last Ferry", "A ferry pilot finds a letter."
        assertEquals("The Last Ferry", comp.mViewBinding.tvName.text.toString())
        assertEquals("第2集", comp.chapterIndexLocal)
        assertEquals("A ferry pilot finds a letter.", comp.introductionLocal)

        val first = page.videoViewHolder
        page.mViewBinding.vp.currentItem = 2
        idleUntil { page.videoViewHolder !== first }
        assertEquals("第3集", page.videoViewHolder!!.infoLayer.getVideoInfoComp().chapterIndexLocal)
    }
}
