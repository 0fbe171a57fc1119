package com.dz.business.base.home

import com.dz.business.base.home.data.RecommendPreRequestInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The states of the early recommendation request (1113), for the pages that wait on it; the last state is replayed to a late collector. */
object RecommendPreRequestManager {
    private val states = MutableSharedFlow<RecommendPreRequestInfo>(replay = 1, extraBufferCapacity = 8)

    fun preRequestFlow(): SharedFlow<RecommendPreRequestInfo> = states

    /** Posted by the request as it goes. */
    fun post(info: RecommendPreRequestInfo) {
        states.tryEmit(info)
    }
}
