package com.dz.business.splash.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.splash.data.PushUploadData
import com.dz.foundation.base.meta.withInt
import com.dz.foundation.base.meta.withString

/** The notification switches (1 on, 0 off) and the push id of this device. */
class PushRequest : BaseDataRequest<HttpResponseModel<PushUploadData>>() {
    fun withThumbUrl(thumbUrl: String?): PushRequest = withString("thumbUrl", thumbUrl ?: "")

    fun withCid(cid: String, provider: String): PushRequest =
        withString("cid", cid).withString("provider", provider)

    fun withClientId(clientId: String?): PushRequest = withString("clientId", clientId ?: "")

    fun withPayToFree(value: Int): PushRequest = withInt("payToFree", value)

    fun withSignIn(value: Int): PushRequest = withInt("signIn", value)

    fun withContinuePlaying(value: Int): PushRequest = withInt("continuePlaying", value)

    fun withReservation(value: Int): PushRequest = withInt("reservation", value)

    fun withWifi(value: Int): PushRequest = withInt("wifi", value)
}
