/*
 * Declares two API calls, each tagged with an ApiCode, and a companion that builds the
 * implementation on the first get() or getInstance() call and then reuses it.
 */
package com.dz.business.base.network

import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode
import com.dz.foundation.network.createNetwork

interface AdNetWork : NetworkApi {

    companion object {
        private val lazyMgr = lazy { createNetwork<AdNetWork>() }

        fun get(): AdNetWork = getInstance()

        fun getInstance(): AdNetWork = lazyMgr.value
    }

    @ApiCode("1142")
    fun fetchAdSlot(): TaskRewardRequest

    @ApiCode("2150")
    fun fetchAdConfig(): AdUtil

}
