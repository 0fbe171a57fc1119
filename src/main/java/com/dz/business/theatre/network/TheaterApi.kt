/*
 * Declares the theater-info endpoint as a request factory; get() builds the implementation through
 * the network manager, and callers configure the returned TheaterInfoRequest.
 */
package com.dz.business.theatre.network

import com.dz.foundation.network.DzNetWorkManager
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode

/**
 * 剧场API接口定义
 */
interface TheaterApi : NetworkApi {

    /**
     * 获取剧场信息
     */
    @ApiCode("1121")
    fun getTheaterInfo(): TheaterInfoRequest

    companion object {
        fun get(): TheaterApi = DzNetWorkManager.createApi(TheaterApi::class.java)
    }
}
