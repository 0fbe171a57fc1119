/*
 * Declares the drama-list request and lets callers add a form item id before sending.
 */
package com.dz.business.home.network

import com.dz.business.base.home.data.DramaListInfo
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.RequestParamBinder

class DramaListRequest : BaseDataRequest<HttpResponseModel<DramaListInfo>>() {
    fun withFormItemId(formItemId: String?): DramaListRequest {
        // A null id adds no parameter at all rather than an empty one; returning this allows
        // chaining.
        formItemId?.let { RequestParamBinder.putString(this, "formItemId", it) }
        return this
    }
}
