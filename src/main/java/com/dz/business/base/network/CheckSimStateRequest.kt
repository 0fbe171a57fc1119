/*
 * Checks SIM state by sending the caller's LAN IP as lanIp and parsing the reply as
 * CheckSIMStateResponse.
 */
package com.dz.business.base.network

import com.dz.business.base.data.bean.CheckSIMStateResponse
import com.dz.foundation.base.meta.withString

class CheckSimStateRequest : BaseDataRequest<HttpResponseModel<CheckSIMStateResponse>>() {

    fun withLanIp(lanIp: String): CheckSimStateRequest {
        withString("lanIp", lanIp)
        return this
    }

    /** The caller's name for [withLanIp]. */
    fun setParams(lanIp: String): CheckSimStateRequest = withLanIp(lanIp)
}
