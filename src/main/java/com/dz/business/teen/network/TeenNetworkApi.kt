package com.dz.business.teen.network

import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode
import com.dz.foundation.network.createNetwork

interface TeenNetworkApi : NetworkApi {

    companion object {
        private val lazyInstance: TeenNetworkApi by lazy { createNetwork<TeenNetworkApi>() }

        val instance: TeenNetworkApi get() = lazyInstance
    }

    /** 校验青少年模式密码。 */
    @ApiCode("1160")
    fun passwordRequest(): TeenPasswordRequest
}
