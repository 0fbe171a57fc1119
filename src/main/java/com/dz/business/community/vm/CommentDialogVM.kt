package com.dz.business.community.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.video.intent.CommentIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.community.data.CommentInfoVo
import com.dz.business.video.network.VideoNetwork
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess

/**
 * The comment dialog's view model: the comments of the route's discussion (discussId, an episode),
 * and the like or step the user gives one of them. The answers reach the CommentDialog*Success and
 * *Failure callbacks, which update [currentComment] and post the action (50 like, 51 step).
 */
class CommentDialogVM : PageVM<CommentIntent>() {
    /** The comment the last like or step was given to. */
    var currentComment: CommentInfoVo? = null
    val actionLiveData = CommLiveData<Int>()
    val messageLiveData = CommLiveData<String>()
    val commentListLiveData = CommLiveData<List<CommentInfoVo>>()

    private val comments = mutableListOf<CommentInfoVo>()
    private val replies = mutableMapOf<Int, MutableList<CommentInfoVo>>()

    /** Starts the list over; with clear, the comments shown so far are dropped too. */
    fun reload(clear: Boolean) {
        if (clear) {
            comments.clear()
            replies.clear()
            commentListLiveData.value = emptyList()
        }
    }

    /** Asks the server for the discussion's comments again (3102) and shows them. */
    fun refreshData() {
        VideoNetwork.instance.getCommentList().withChapterId(getRouteIntent()?.discussId)
            .onSuccess {
                comments.clear()
                it.data?.commentList?.let { list -> comments.addAll(list) }
                commentListLiveData.value = comments.toList()
            }.onError {
                messageLiveData.value = it.message
            }.request()
    }

    /** Likes the comment, or takes the like back when it is liked (3104). */
    fun like(comment: CommentInfoVo) {
        currentComment = comment
        VideoNetwork.instance.getCommentOperate()
            .withOperate(comment.commentId, if (comment.likeStatus == 0) 1 else 2)
            .onSuccess(CommentDialogLikeSuccess(this))
            .onError(CommentDialogLikeFailure(this))
            .request()
    }

    /** Steps on the comment, or takes the step back when it is stepped on (3104). */
    fun hate(comment: CommentInfoVo) {
        currentComment = comment
        VideoNetwork.instance.getCommentOperate()
            .withOperate(comment.commentId, if (comment.stepStatus == 0) 4 else 5)
            .onSuccess(CommentDialogHateSuccess(this))
            .onError(CommentDialogHateFailure(this))
            .request()
    }

    companion object {
        fun commentCache(vm: CommentDialogVM): MutableList<CommentInfoVo> = vm.comments

        fun replyCache(vm: CommentDialogVM): MutableMap<Int, MutableList<CommentInfoVo>> = vm.replies
    }
}
