package com.dz.business.base.network

import com.dz.business.base.data.bean.ExchangeInviteCodeResponse
import com.dz.foundation.base.meta.putInt
import com.dz.foundation.base.meta.putString

/** Exchanges an invite code (1306): the code and how it was entered (1 a scanned QR code). */
class HomeDataRequest : BaseDataRequest<HttpResponseModel<ExchangeInviteCodeResponse>>() {
    fun setInviteCode(code: String, type: Int): HomeDataRequest = apply {
        putString("inviteCode", code)
        putInt("inviteType", type)
    }

    fun setInviteText(code: String, type: Int): HomeDataRequest = setInviteCode(code, type)
}
