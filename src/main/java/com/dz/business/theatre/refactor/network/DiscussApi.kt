/*
 * Declares the discussion endpoints, each method tagged with its API code and returning the
 * matching request object; callers reach them through instance.
 */
package com.dz.business.theatre.refactor.network

import com.dz.business.theatre.refactor.network.api.CommunityRequest6100
import com.dz.business.theatre.refactor.network.api.DiscussOperateRequest6106
import com.dz.foundation.network.DzNetWorkManager
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode

/**
 * 接口统一管理
 **/
interface DiscussApi:NetworkApi {


    @ApiCode("6106")
    fun discussOperate(): DiscussOperateRequest6106

    @ApiCode("6100")
    fun community(): CommunityRequest6100

    companion object {
        /**
         * Calls DzNetWorkManager.createApi on every read instead of storing the result.
         */
        val instance: DiscussApi
            get() = DzNetWorkManager.createApi(DiscussApi::class.java)
    }
}
