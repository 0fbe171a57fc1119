/*
 * Receives the outcome of the push upload request, either the wrapped response or a
 * RequestException.
 */
package com.dz.business.base.splash

import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.splash.data.PushUploadData
import com.dz.foundation.network.requester.RequestException

/**
 * 通链推上报请求回调。
 */
interface PushUploadCallback {
    fun onUploadSuccess(response: HttpResponseModel<PushUploadData>)
    fun onUploadError(error: RequestException)
}
