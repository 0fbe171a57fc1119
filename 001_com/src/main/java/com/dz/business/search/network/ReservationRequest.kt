package com.dz.business.search.network

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.RequestParamBinder

/** Reserve (type 0) or cancel (type 1) dramas "initBookIds" from the result page "scene". */
class ReservationRequest : BaseDataRequest<HttpResponseModel<ReservationRequest.Result>>() {
    fun withIds(ids: List<String>): ReservationRequest = RequestParamBinder.putList(this, "initBookIds", ids)

    fun withType(type: Int): ReservationRequest = RequestParamBinder.putInt(this, "opType", type)

    fun withPage(page: Int): ReservationRequest = RequestParamBinder.putInt(this, "scene", page)

    /** status 1: done; reservation 1: the push-permission dialog may be offered; msg: why not. */
    class Result(var status: Int? = null, var reservation: Int? = null, var msg: String? = null) : BaseBean()
}
