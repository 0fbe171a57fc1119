/*
 * Builds a client event report: the client is always sent as Android and the type is always sent.
 * The message and extra text are each added only when they are not null, so a report can carry
 * just client and type.
 */
package com.dz.business.video.network

import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.putString

/**
 * 上报各类错误
 */
class ClientEventRequest : BaseDataRequest<HttpResponseModel<BaseEmptyBean>>() {
    /**
     * 上报各类错误
     */
    fun withClientReport(type: String, message: String?, ext: String?): ClientEventRequest {
        putString("client", "Android")
        putString("type", type)
        message?.let { putString("message", it) }
        ext?.let { putString("ext", it) }
        return this
    }

    companion object

}
