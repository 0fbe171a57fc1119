/*
 * Builds the request that posts a comment. Book, chapter and text are always sent, and the reply
 * fields are added only when the comment being answered is given.
 */
package com.dz.business.video.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.video.data.CommentInfoVo
import com.dz.business.video.data.CommentPostResult
import com.dz.foundation.base.meta.putSerializable
import com.dz.foundation.base.meta.putString

/**
 * 发布评论
 */
class CommentPostRequest : BaseDataRequest<HttpResponseModel<CommentPostResult>>() {
    fun withCommentPost(
        bookId: String,
        chapterId: String,
        content: String,
        vo: CommentInfoVo?
    ): CommentPostRequest {
        putString("bookId", bookId)
        putString("chapterId", chapterId)
        putString("content", content)
        // With vo null the post is a top-level comment. For example, vo with commentId 7 and no
        // replyCommentId sends 7 as both replyCommentId and originalCommentId. Missing ids and
        // nickname fall back to empty strings.
        if (vo != null) {
            //回复的评论id
            putSerializable("replyCommentId", vo.commentId ?: "")
            //原评论id，没有时取回复的评论id
            putSerializable("originalCommentId", vo.replyCommentId ?: vo.commentId ?: "")
            //回复评论作者的昵称
            putString("replyNickName", vo.nickName ?: "")
        }
        return this
    }
}
