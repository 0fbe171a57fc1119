/*
 * Invite request: withExtraData fixes eventId to "invite" and stores the caller's map through
 * putSrvParam, separate from the putParam parameters, then returns itself.
 */
package com.dz.business.web.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.web.data.TaskCard
import com.dz.foundation.base.meta.putParam
import com.dz.foundation.base.meta.putSrvParam

class InviteRequest : BaseDataRequest<HttpResponseModel<TaskCard>>() {

    fun withExtraData(extraData: Map<String, String>): InviteRequest {
        this.putParam("eventId", "invite")
        this.putSrvParam("extraData", extraData)
        return this
    }
}
