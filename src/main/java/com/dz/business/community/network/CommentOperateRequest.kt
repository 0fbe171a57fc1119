/*
 * Request for an operation on a discussion, with the operation given by ctype, returning an
 * OperationResultBean.
 */
package com.dz.business.community.network

import com.dz.business.base.data.bean.OperationResultBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.paramInt
import com.dz.foundation.base.meta.paramLong

class CommentOperateRequest : BaseDataRequest<HttpResponseModel<OperationResultBean>>() {

    /**
     * Both values are required and always sent. CommunityNetwork maps this request to code 6106,
     * which it shares with collectOrLike.
     */
    fun withDiscussIdAndType(discussId: Long, ctype: Int): CommentOperateRequest {
        paramLong("discussId", discussId)
        paramInt("ctype", ctype)
        return this
    }
}
