package com.dz.business.splash.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel

class PointWallAppsRequest : BaseDataRequest<HttpResponseModel<Any>>()
