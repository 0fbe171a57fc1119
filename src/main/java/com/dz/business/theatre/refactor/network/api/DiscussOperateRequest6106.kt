/*
 * Builds the 6106 comment operation request: applyParams binds discussId as a long and ctype as an
 * int, each only when non-null, and returns the request for chaining.
 */
package com.dz.business.theatre.refactor.network.api

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.theatre.refactor.network.bean.DiscussOperateResponse
import com.dz.foundation.base.meta.bindInt
import com.dz.foundation.base.meta.bindLong

class DiscussOperateRequest6106 : BaseDataRequest<HttpResponseModel<DiscussOperateResponse>>() {
    /**
     * An I6106Params with both fields null yields a request with no bound parameters.
     */
    fun applyParams(params: I6106Params): DiscussOperateRequest6106 {
        params.discussId?.let { bindLong("discussId", it) }
        params.ctype?.let { bindInt("ctype", it) }
        return this
    }

    /**
     * 6106 - 评论操作接口
     * Request parameters for 6106 接口
     */
    data class I6106Params(
        var discussId: Long? = null,  // 评论id
        var ctype: Int? = null,
    ) : BaseBean()

    companion object {

    }
}
