package com.dz.business.video.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.video.data.CommentOperateResultBean
import com.dz.foundation.base.meta.putInt

/**
 * 删除、举报
 */
class CommentOperateRequest : BaseDataRequest<HttpResponseModel<CommentOperateResultBean>>() {
    /** operateType: 1 like, 2 take the like back, 3 delete, 4 step, 5 take the step back. */
    fun withOperate(commentId: Int?, operateType: Int): CommentOperateRequest {
        commentId?.let { putInt("commentId", it) }
        putInt("operateType", operateType)
        return this
    }
}
