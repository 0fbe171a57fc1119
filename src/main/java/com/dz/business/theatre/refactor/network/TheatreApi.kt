/*
 * Declares the theatre, ranking and novel endpoints as methods tagged with numeric API codes, each
 * returning a typed request object. The tag, not the return type, picks the endpoint: theatreList
 * and theatreDetail share TheatreRequest1125 but carry codes 1127 and 1125.
 */
package com.dz.business.theatre.refactor.network

import com.dz.business.theatre.refactor.network.api.AudioRankRequest
import com.dz.business.theatre.refactor.network.api.BookRankRequest
import com.dz.business.theatre.refactor.network.api.FilterRequest
import com.dz.business.theatre.refactor.network.api.NovelRequest1421
import com.dz.business.theatre.refactor.network.api.SearchRecommendRequest
import com.dz.business.theatre.refactor.network.api.TheatreRequest1125
import com.dz.business.theatre.refactor.network.api.TheatreRequest1126
import com.dz.business.theatre.refactor.network.api.TheatreVideoCoverRequest2120
import com.dz.foundation.network.DzNetWorkManager
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode

/**
 * 接口统一管理
 **/
interface TheatreApi:NetworkApi {

    @ApiCode("1424")
    fun audioRank(): AudioRankRequest

    @ApiCode("1421")
    fun novel(): NovelRequest1421

    /**
     * Reuses TheatreRequest1125, so any change to that class's parameters affects both the 1127
     * and the 1125 calls.
     */
    @ApiCode("1127")
    fun theatreList(): TheatreRequest1125

    @ApiCode("2122")
    fun theatreRelated(): FilterRequest

    @ApiCode("2120")
    fun videoCover(): TheatreVideoCoverRequest2120

    @ApiCode("1125")
    fun theatreDetail(): TheatreRequest1125

    @ApiCode("2161")
    fun rankList(): SearchRecommendRequest

    @ApiCode("1422")
    fun bookRank(): BookRankRequest

    @ApiCode("1126")
    fun theatreSubList(): TheatreRequest1126

    companion object {
        /**
         * createApi is called on each read; nothing is cached in this companion.
         */
        val instance: TheatreApi
            get() = DzNetWorkManager.createApi(TheatreApi::class.java)
    }
}
