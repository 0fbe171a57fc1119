/*
 * Declares the detail (1136) and cover-color (1137) endpoints; get() creates the implementation
 * via the network manager, and callers fill in each returned request.
 */
package com.dz.business.theatre.network

import com.dz.foundation.network.DzNetWorkManager
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode

interface TheaterExtraApi : NetworkApi {
    @ApiCode("1136")
    fun getTheaterDetail(): TheaterDetailRequest

    @ApiCode("1137")
    fun getCoverColor(): TheaterCoverColorRequest

    companion object {
        fun get(): TheaterExtraApi = DzNetWorkManager.createApi(TheaterExtraApi::class.java)
    }
}
