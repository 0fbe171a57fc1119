package com.dz.business.personal.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.data.RechargeRecordsResponseBean

/**
 * Binds no parameters of its own. The response is parsed as RechargeRecordsResponseBean.
 */
class RechargeRecordsRequest :
    BaseDataRequest<HttpResponseModel<RechargeRecordsResponseBean>>() {
}
