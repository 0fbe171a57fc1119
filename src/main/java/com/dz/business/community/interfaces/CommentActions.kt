/*
 * Contract for comment interaction: login gating, posting replies, liking, sharing, reporting,
 * deleting and removing comments, plus the current comment list and a LiveData comment count.
 */
package com.dz.business.community.interfaces

import androidx.lifecycle.LiveData
import com.dz.business.community.data.CommentInfoVo

interface CommentActions {
    val isLoggedIn: Boolean
    val commentList: List<CommentInfoVo>?
    val commentCountLive: LiveData<Long>
    /**
     * delayTime defaults to 0, so callers can pass just from and the onLogin callback.
     */
    fun checkLogin(from: String, delayTime: Long = 0, onLogin: () -> Unit)
    /**
     * A nullable parentComment matches CommentPostRequest.withContent, which sends no reply fields
     * when the parent is null.
     */
    fun postReply(content: String, parentComment: CommentInfoVo?)
    fun shareComment(comment: CommentInfoVo)
    fun likeComment(comment: CommentInfoVo)
    fun setLoading(loading: Boolean)
    fun deleteComment(comment: CommentInfoVo)
    fun reportComment(comment: CommentInfoVo)
    fun removeComment(comment: CommentInfoVo)
}
