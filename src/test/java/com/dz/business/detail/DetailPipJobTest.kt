package com.dz.business.detail

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.detail.DetailPlayerService
import com.dz.business.detail.enums.PlayMode
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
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

/** Job "picture-in-picture": the playing episode goes on in a small window with the page's extras hidden, and back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailPipJobTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppModule.attachBaseContext(app)
        LogUtil.setDebugEnabled(true)
        server = ApiServer(0).publish()
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!
        LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) }
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        initDetail(app)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun playingEpisodeGoesToASmallWindowAndBack() {
        DetailMR.get().videoList()!!.apply { bookId = "b1002"; chapterId = "b1002_1" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val end = System.currentTimeMillis() + 20_000
        while (page.videoViewHolder == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val title = page.videoViewHolder!!.infoLayer
        assertEquals(View.VISIBLE, title.visibility)

        DetailPlayerService.get()!!.setPipEnable(page, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlayMode.PIP, page.mViewModel.playModeLiveData.value)
        assertEquals(View.GONE, title.visibility)

        page.onPictureInPictureModeChanged(false, Configuration(page.resources.configuration))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlayMode.NORMAL, page.mViewModel.playModeLiveData.value)
        assertEquals(View.VISIBLE, title.visibility)
    }
}
