package com.dz.business.base.network

import com.dz.business.base.data.bean.BaseBean

/** The request BBaseNetWork answers with for its code; the data is read by no caller yet. */
class AdRewardRequest : BaseDataRequest<HttpResponseModel<BaseBean>>()
