/*
 * Builds a likes-sync request. Each parameter is added only when it is non-null, so omitted
 * arguments leave their keys out of the body.
 */
package com.dz.business.base.network

import com.dz.business.base.data.bean.LikeVo
import com.dz.business.base.data.bean.SyncLikesBean
import com.dz.foundation.base.meta.putList
import com.dz.foundation.base.meta.putString
import com.dz.foundation.base.meta.putValue

class SyncLikesRequest : BaseDataRequest<HttpResponseModel<SyncLikesBean>>() {

    fun applyParams(
        likes: List<LikeVo>? = null,
        onlyUp: Boolean? = false,
        pageFlag: String? = null,
    ): SyncLikesRequest {
        likes?.let { putList("likes", it) }
        // onlyUp defaults to false, so it is sent unless the caller passes null.
        onlyUp?.let { putValue("onlyUp", it) }
        pageFlag?.let { putString("pageFlag", it) }
        return this
    }

    fun withPageFlag(pageFlag: String?): SyncLikesRequest {
        // Unlike applyParams, this also drops an empty page flag, so only a non-empty value is
        // written.
        val safe = pageFlag?.takeIf { it.isNotEmpty() }
        safe?.let { putString("pageFlag", it) }
        return this
    }
}
