package com.dz.business.community

import com.dz.business.base.video.intent.CommentIntent
import com.dz.business.community.vm.CommentDialogVM
import com.dz.business.video.network.VideoNetwork
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An episode's comment, liked and then stepped on in the comment dialog, shows the like and then the step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommentLikeJobTest {
    @get:Rule val server = ApiServerRule()

    @Before
    fun setUp() {
        initUser()
    }

    @Test
    fun likeThenStepOnAComment() {
        VideoNetwork.instance.getCommentPost().withCommentPost("b1", "b1_1", "Great episode", null).requestSync()
        val vm = CommentDialogVM()
        vm.setRouteIntent(CommentIntent().setDiscussId("b1_1"))
        val actions = mutableListOf<Int>()
        vm.actionLiveData.observeForever { actions.add(it) }
        vm.refreshData()
        idleUntil { vm.commentListLiveData.value?.isNotEmpty() == true }
        val comment = vm.commentListLiveData.value!!.single()

        vm.like(comment)
        idleUntil { actions.size == 1 }
        assertEquals(listOf(50), actions)
        assertEquals(1, comment.likeStatus)
        assertEquals(1, comment.likeNum)
        fun atServer() = CommentDialogVM().apply { setRouteIntent(CommentIntent().setDiscussId("b1_1")); refreshData() }
            .also { again -> idleUntil { again.commentListLiveData.value?.isNotEmpty() == true } }.commentListLiveData.value!!.single()
        assertEquals(1, atServer().likeNum) // the server counted the like

        vm.hate(comment)
        idleUntil { actions.size == 2 }
        assertEquals(51, actions[1])
        assertEquals(1, comment.stepStatus)
        assertEquals(0, comment.likeStatus)
        assertEquals(0, comment.likeNum)
        assertEquals(0, atServer().likeNum) // the step took the like back there too
    }
}
