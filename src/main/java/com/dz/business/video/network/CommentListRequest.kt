package com.dz.business.video.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.video.data.CommentListBean
import com.dz.foundation.base.meta.putString

/**
 * 评论广场拉取
 */
class CommentListRequest : BaseDataRequest<HttpResponseModel<CommentListBean>>() {
    /** The comments of one episode (chapterId); a null id leaves its key out. */
    fun withChapterId(chapterId: String?): CommentListRequest {
        chapterId?.let { putString("chapterId", it) }
        return this
    }
}
