package com.dz.business.splash.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.withString

class PushInfoRequest : BaseDataRequest<HttpResponseModel<Any>>() {
    fun setPushInfo(cid: String, pushType: String): PushInfoRequest =
        withString("cid", cid).withString("pushType", pushType)

    fun clientId(clientId: String?): PushInfoRequest = withString("clientId", clientId ?: "")

    fun errNo(errNo: String?): PushInfoRequest = withString("errNo", errNo ?: "")
}
