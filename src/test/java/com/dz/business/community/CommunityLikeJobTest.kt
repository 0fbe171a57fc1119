package com.dz.business.community

import android.os.Looper
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.DiscussInfoVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.home.vm.RecommendVM
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.stub.apiserver.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The feed's like button on a community video sends the like to the server and, once accepted, flips the post's like state; a second tap takes it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommunityLikeJobTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        server = ApiServer(0).publish()
        AppSettings.languageCode = "pending"
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!
        CommunityModule().onCreate()
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun likeThenUnlikeACommunityVideo() {
        val vm = RecommendVM()
        val video = VideoInfoVo().apply { contentType = "7"; discussInfoVo = DiscussInfoVo(discussId = "101", likeStatus = 0) }
        vm.rawVideoList.add(video)
        val updated = mutableListOf<VideoInfoVo>()

        vm.likeOrFavoriteCommunityVideo(true, video) { updated.add(it) }
        waitFor { updated.size == 1 }
        assertEquals(1, video.discussInfoVo!!.likeStatus)

        vm.likeOrFavoriteCommunityVideo(true, video) { updated.add(it) }
        waitFor { updated.size == 2 }
        assertEquals(0, video.discussInfoVo!!.likeStatus)
    }
}
