/*
 * Requests a bottom ad award, sending the given cm as a string parameter and parsing the reply as
 * BottomAdAwardBean.
 */
package com.dz.business.base.network

import com.dz.business.base.data.bean.BottomAdAwardBean
import com.dz.foundation.base.meta.withString

class BottomAdAwardRequest : BaseDataRequest<HttpResponseModel<BottomAdAwardBean>>() {

    fun withCm(cm: String): BottomAdAwardRequest {
        withString("cm", cm)
        return this
    }
}
