/*
 * Requests a verification code for a phone number; each call binds the number, the app name from
 * CommInfoUtil and the code type, then returns the request for chaining.
 */
package com.dz.business.personal.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.personal.data.VerCodeBean
import com.dz.foundation.base.meta.bindInt
import com.dz.foundation.base.meta.bindString

class VerCodeRequest : BaseDataRequest<HttpResponseModel<VerCodeBean>>() {
    fun setPhoneAndType(number: String,type: Int): VerCodeRequest {
        bindString("phone", number)
        bindString("showAppName", CommInfoUtil.getAppName())
        bindInt("type", type)
        return this
    }
}
