package com.dz.business.base.home.data

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.RecommendVideoInfo
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.network.requester.RequestException

/** A state of the early recommendation request (1113): "onStart", "onSuccess", "onFail" or "onEnd", with its answer or error. */
data class RecommendPreRequestInfo(
    var status: String? = null,
    var data: HttpResponseModel<RecommendVideoInfo>? = null,
    var error: RequestException? = null
) : BaseBean()
