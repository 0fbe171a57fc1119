/*
 * Request for collecting or liking a discussion, built from a CollectOrLikeRequestBean.
 */
package com.dz.business.community.network

import com.dz.business.base.community.data.CollectOrLikeBean
import com.dz.business.base.community.data.CollectOrLikeRequestBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.paramInt
import com.dz.foundation.base.meta.paramLong

class CollectOrLikeRequest : BaseDataRequest<HttpResponseModel<CollectOrLikeBean>>(){

    /**
     * Copies discussId and cType from the bean. The value is sent under the lowercase key ctype,
     * the same key that CommentOperateRequest uses.
     */
    fun withRequestData(requestData: CollectOrLikeRequestBean): CollectOrLikeRequest {
        paramLong("discussId", requestData.discussId)
        paramInt("ctype", requestData.cType)
        return this
    }
}
