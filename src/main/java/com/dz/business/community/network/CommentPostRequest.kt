/*
 * Request for posting a comment or a reply to a comment.
 */
package com.dz.business.community.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.community.data.CommentInfoVo
import com.dz.business.community.data.CommentPostResult
import com.dz.foundation.base.meta.paramAny
import com.dz.foundation.base.meta.paramLong
import com.dz.foundation.base.meta.paramString

class CommentPostRequest : BaseDataRequest<HttpResponseModel<CommentPostResult>>() {

    /**
     * With a null parentComment, only discussId and content are sent. Otherwise, for a parent with
     * commentId 7 and replyCommentId 3, replyCommentId is 7 and originalCommentId is 3; if the
     * parent's replyCommentId is null, both are 7. Missing ids and a missing nickname become an
     * empty string.
     */
    fun withContent(discussId: Long, content: String, parentComment: CommentInfoVo?): CommentPostRequest {
        paramLong("discussId", discussId)
        paramString("content", content)
        parentComment?.let {
            paramAny("replyCommentId", it.commentId ?: "")
            paramAny("originalCommentId", it.replyCommentId ?: (it.commentId ?: ""))
            paramString("replyNickName", it.nickName ?: "")
        }
        return this
    }

}
