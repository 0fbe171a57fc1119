/*
 * Network API for the web module, built once by createNetwork. Each method maps an ApiCode to the
 * request type whose builder the caller fills in and sends. instance, get() and DEFAULT all return
 * the same lazily created object.
 */
package com.dz.business.web.network

import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode
import com.dz.foundation.network.createNetwork

interface WebNetWork: NetworkApi {

    companion object {
        /**
         * Created on first access to any of the three accessors.
         */
        val instance: WebNetWork by lazy { createNetwork<WebNetWork>() }
        fun get() = instance
        val DEFAULT: WebNetWork get() = instance
    }

    /**
     * The only method without an ApiCode.
     */
    fun getNetworkConfig(): WebDataRequest

    @ApiCode("1322")
    fun requestAuthCode(): AuthCodeRequest

    @ApiCode("1321")
    fun requestAuth(): AuthTypeRequest

    @ApiCode("1323")
    fun requestDeviceId(): DeviceIdRequest

    @ApiCode("1302")
    fun requestCardTask(): CardTaskRequest

    /**
     * Code 1303 is shared by three methods: requestTaskCards and getTaskList both return
     * TaskRewardRequest, and requestTaskAward returns TaskAwardRequest.
     */
    @ApiCode("1303")
    fun requestTaskCards(): TaskRewardRequest

    @ApiCode("1303")
    fun requestTaskAward(): TaskAwardRequest

    @ApiCode("4000")
    fun requestInvite(): InviteRequest

    @ApiCode("1303")
    fun getTaskList(): TaskRewardRequest

    @ApiCode("1314")
    fun requestOrderRecords(): OrderRecordRequest

    @ApiCode("1308")
    fun refreshTask(): RefreshTaskRequest
}
