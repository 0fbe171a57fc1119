package com.dz.business.base.network

import com.dz.business.base.data.AppSettings
import com.dz.foundation.base.meta.withString

class DeeplinkRequest : BaseDataRequest<HttpResponseModel<*>>() {

    /**
     * Sends AppSettings.getTransDeepLink() as "deeplink" and returns this for chaining.
     */
    fun withDeeplink(): DeeplinkRequest {
        withString("deeplink", AppSettings.getTransDeepLink())
        return this
    }
}
