/*
 * Request for a token of a given type, returning a GetTokenResult.
 */
package com.dz.business.community.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.community.data.GetTokenResult
import com.dz.foundation.base.meta.paramInt

class TokenRequest : BaseDataRequest<HttpResponseModel<GetTokenResult>>() {
    /**
     * A null type sends no type key. Returns this so calls can be chained.
     */
    fun withType(type: Int?): TokenRequest {
        type?.let {
            paramInt("type", it)
        }
        return this
    }
}
