/*
 * Fetches the login configuration; setFrom logs the value at debug level, binds it as the from
 * parameter and returns the request for chaining.
 */
package com.dz.business.personal.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.data.LoginConfigBean
import com.dz.foundation.base.meta.bindInt
import com.dz.foundation.base.utils.LogUtil

class LoginConfigRequest : BaseDataRequest<HttpResponseModel<LoginConfigBean>>() {
    fun setFrom(from: Int): LoginConfigRequest {
        LogUtil.logDebug("fron","红包弹窗 from:$from")
        bindInt("from", from)
        return this
    }
}
