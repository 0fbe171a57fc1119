package com.dz.business.splash.network

import com.dz.business.base.data.bean.ExchangeInviteCodeResponse
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel

class InviteCodeRequest : BaseDataRequest<HttpResponseModel<ExchangeInviteCodeResponse>>()
