/*
 * Sends a status change for feedback items; setIds binds the ids as a single string in whatever
 * format the caller gives and returns the request for chaining.
 */
package com.dz.business.personal.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.data.FeedbackStatusChangeBean
import com.dz.foundation.base.meta.bindString

class FeedbackStatusChangeRequest :
    BaseDataRequest<HttpResponseModel<FeedbackStatusChangeBean>>() {

    fun setIds(ids: String): FeedbackStatusChangeRequest {
        bindString("ids", ids)
        return this
    }

}
