package com.dz.business.search.network

import com.dz.business.personal.network.ReservationOperateRequest
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode
import com.dz.foundation.network.createNetwork

/** The search module's own requests. */
interface SearchApi : NetworkApi {

    /** Reserve (or cancel the reservation of) upcoming dramas from the result cards: 2161, the code the theatre's SearchRecommendRequest (the same initBookIds/opType/scene) is sent under. */
    @ApiCode("2161")
    fun api(): ReservationOperateRequest

    /** The novel results of a word (the search code, answered in the novel result shape). */
    @ApiCode("1307")
    fun novelSearch(): NovelSearchRequest

    /** The audio-book results of a word (the search code, answered in the audio result shape). */
    @ApiCode("1307")
    fun audioSearch(): AudioSearchRequest

    companion object {
        val instance: SearchApi by lazy { createNetwork<SearchApi>() }

        fun get(): SearchApi = instance
    }
}
