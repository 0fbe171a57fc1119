/*
 * Submits an invite code; setInviteCode binds the code together with a fixed source of 2 on every
 * call and returns the request for chaining.
 */
package com.dz.business.personal.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.data.InviteCodeBean
import com.dz.foundation.base.meta.bindInt
import com.dz.foundation.base.meta.bindString

class InviteCodeRequest : BaseDataRequest<HttpResponseModel<InviteCodeBean>>() {
    fun setInviteCode(code: String):InviteCodeRequest {
        bindString("inviteCode",code)
        bindInt("source", 2)
        return this
    }
}
