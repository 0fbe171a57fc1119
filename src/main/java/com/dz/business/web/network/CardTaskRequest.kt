/*
 * Builds a card task request: withCardTask always adds taskId, action and adType and returns
 * itself for chaining.
 */
package com.dz.business.web.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.web.data.CardTaskData
import com.dz.foundation.base.meta.putParam

class CardTaskRequest : BaseDataRequest<HttpResponseModel<CardTaskData>>(){

    fun withCardTask(cm: Int?, action: Int, taskId: Int, adType: Int): CardTaskRequest {
        // A null cm is left out of the request, not sent as null.
        if (cm != null) {
            this.putParam("cm", cm)
        }
        this.putParam("taskId", taskId)
        this.putParam("action", action)
        this.putParam("adType", adType)
        return this
    }
}
