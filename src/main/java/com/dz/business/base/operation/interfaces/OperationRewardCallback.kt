package com.dz.business.base.operation.interfaces

import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.operation.data.OperationRewardBean
import com.dz.foundation.network.requester.RequestException

/**
 * The result of claiming an operation reward. The service reports through the forms with the
 * operation id; each hands on to the page's form.
 */
interface OperationRewardCallback {
    fun onStart()

    fun onNotAvailable()

    fun onSuccess(bean: OperationRewardBean?)

    fun onError(errorMsg: String?)

    fun onFinish() {}

    fun onSuccess(operateId: Int, response: HttpResponseModel<OperationRewardBean>) = onSuccess(response.data)

    fun onFail(operateId: Int, e: RequestException) = onError(e.message)
}
