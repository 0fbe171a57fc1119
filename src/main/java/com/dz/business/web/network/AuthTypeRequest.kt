/*
 * Request that sends one authType integer and accepts a response of any payload type; withAuthType
 * returns the same instance for chaining.
 */
package com.dz.business.web.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.putParam

class AuthTypeRequest : BaseDataRequest<HttpResponseModel<*>>() {

    fun withAuthType(authType: Int): AuthTypeRequest {
        this.putParam("authType", authType)
        return this
    }
}
