/*
 * Builds the request for comment counts, answered with a CommentNumBean.
 */
package com.dz.business.video.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.video.data.CommentNumBean
import com.dz.foundation.base.meta.putInt
import com.dz.foundation.base.meta.putList
import com.dz.foundation.base.meta.putString

/**
 * 获取评论数量
 */
class CommentNumRequest : BaseDataRequest<HttpResponseModel<CommentNumBean>>() {

    fun withCommentParams(
        bookId: String?,
        chapterId: String?,
        commentType: Int,
        chapterIds: List<String>? = null
    ): CommentNumRequest {
        // A null book or chapter id leaves that key out, while commentType is always sent.
        bookId?.let {
            putString("bookId", it)
        }
        chapterId?.let {
            putString("chapterId", it)
        }
        putInt("commentType", commentType)
        // chapterIds defaults to null, so a call for one chapter sends no chapterIds key; an empty
        // list is still passed on.
        chapterIds?.let {
            putList("chapterIds", it)
        }
        return this
    }
}
