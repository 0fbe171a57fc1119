package com.dz.business.community

import android.os.Looper
import com.dz.business.base.data.AppSettings
import com.dz.business.base.video.intent.CommentIntent
import com.dz.business.community.vm.CommentDialogVM
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.business.video.network.VideoNetwork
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

/** An episode's comment, liked and then stepped on in the comment dialog, shows the like and then the step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommentLikeJobTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        server = ApiServer(0).publish()
        AppSettings.languageCode = "pending"
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!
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
    fun likeThenStepOnAComment() {
        VideoNetwork.instance.getCommentPost().withCommentPost("b1", "b1_1", "Great episode", null).requestSync()
        val vm = CommentDialogVM()
        vm.setRouteIntent(CommentIntent().setDiscussId("b1_1"))
        val actions = mutableListOf<Int>()
        vm.actionLiveData.observeForever { actions.add(it) }
        vm.refreshData()
        waitFor { vm.commentListLiveData.value?.isNotEmpty() == true }
        val comment = vm.commentListLiveData.value!!.single()

        vm.like(comment)
        waitFor { actions.size == 1 }
        assertEquals(listOf(50), actions)
        assertEquals(1, comment.likeStatus)
        assertEquals(1, comment.likeNum)

        vm.hate(comment)
        waitFor { actions.size == 2 }
        assertEquals(51, actions[1])
        assertEquals(1, comment.stepStatus)
        assertEquals(0, comment.likeStatus)
        assertEquals(0, comment.likeNum)
    }
}
