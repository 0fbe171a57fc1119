/*
 * Request for one blog's detail, keyed by discussId and answered with a BlogDetailBean.
 */
package com.dz.business.community.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.community.data.BlogDetailBean
import com.dz.foundation.base.meta.paramLong

class BlogDetailRequest : BaseDataRequest<HttpResponseModel<BlogDetailBean>>() {

    /**
     * Returns the same request so calls can be chained.
     */
    fun withDiscussId(discussId: Long): BlogDetailRequest {
        paramLong("discussId", discussId)
        return this
    }
}
