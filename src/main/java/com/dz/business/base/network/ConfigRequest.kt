/*
 * Fetches configuration values for the given keys, parsed as ConfigBean.
 */
package com.dz.business.base.network

import com.dz.business.base.data.bean.ConfigBean
import com.dz.foundation.base.meta.withValue

class ConfigRequest : BaseDataRequest<HttpResponseModel<ConfigBean>>() {

    fun withKeys(keys: MutableList<String>?): ConfigRequest {
        keys?.let { withValue("keys", it) }
        return this
    }

    /**
     * Overrides the QUIC-based choice, so this request never uses HTTPS.
     */
    override fun useHttps(): Boolean {
        return false
    }
}
