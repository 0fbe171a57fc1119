package com.dz.business.splash.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.splash.data.InitBean

class SplashInitRequest : BaseDataRequest<HttpResponseModel<InitBean>>()
