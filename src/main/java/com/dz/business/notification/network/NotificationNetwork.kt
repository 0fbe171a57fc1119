package com.dz.business.notification.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.notification.data.GetuiLaunchLinkRegulationConf
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode
import com.dz.foundation.network.createNetwork

/**
 * 推送相关接口。
 */
class NotificationNetwork private constructor() {

    fun createApi(): NotificationApi = api

    companion object {
        private val network by lazy { NotificationNetwork() }
        private val api: NotificationApi by lazy { createNetwork<NotificationApi>() }

        fun getInstance(): NotificationNetwork = network
    }
}

interface NotificationApi : NetworkApi {
    /** 个推拉活后的本地推送规则。 */
    @ApiCode("1208")
    fun fetchLinkRegulation(): LinkRegulationRequest
}

class LinkRegulationRequest : BaseDataRequest<HttpResponseModel<GetuiLaunchLinkRegulationConf>>()
