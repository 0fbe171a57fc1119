/*
 * Declares the welfare network API. Each method is bound by @ApiCode to a server code and returns
 * the matching request builder.
 */
package com.dz.business.welfare.network

import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode

interface WelfareNetWork : NetworkApi {

    companion object {
        /**
         * Created once on first use. instance (instanceApi from Java) and getInstance() both
         * return this same object.
         */
        private val lazyInstance: WelfareNetWork by lazy { WelfareNetWorkInstance.create() }

        @get:JvmName("instanceApi")
        val instance: WelfareNetWork get() = lazyInstance

        fun getInstance(): WelfareNetWork = lazyInstance
    }

    @ApiCode("1303")
    fun fetchTaskReward(): TaskRewardRequest

    @ApiCode("1302")
    fun fetchTaskReport(): TaskReportRequest

    @ApiCode("1312")
    fun fetchBubble(): BubbleRequest

}
