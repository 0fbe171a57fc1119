package com.dz.business.base.home

import com.dz.business.base.home.data.RecommendPreRequestInfo
import kotlinx.coroutines.flow.Flow

/** The home data the main page reads before the home page exists. */
object HomeDataSource {
    /** The states of the early recommendation request: the same flow as RecommendPreRequestManager's. */
    fun preloadFlow(): Flow<RecommendPreRequestInfo> = RecommendPreRequestManager.preRequestFlow()
}
