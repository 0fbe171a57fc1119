package com.dz.business.flutter.network

import com.blankj.utilcode.util.GsonUtils
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.withValue

/** The Flutter pages' way to the app's API: a request by interface code, answered in place. */
object NetworkBridge {

    class FlutterApiRequest : BaseDataRequest<HttpResponseModel<Any>>()

    /**
     * Sends params to interface apiCode with the given request method (DataRequest's: 0 GET, 1
     * POST) and returns the answer's envelope as JSON, or null when the request failed. Blocks the
     * calling thread.
     */
    fun request(apiCode: String, params: Map<*, *>?, type: Int): String? {
        val request = FlutterApiRequest()
        request.tag = apiCode
        request.setRequestMethod(type)
        params?.forEach { (key, value) -> request.withValue(key.toString(), value) }
        return request.requestSync().data?.let { GsonUtils.toJson(it) }
    }
}
