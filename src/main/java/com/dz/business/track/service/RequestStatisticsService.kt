package com.dz.business.track.service

import com.dz.business.track.utis.RequestStatistics
import com.dz.foundation.base.service.IBaseService

/** The network layer's report of each request's outcome: counted per API by [RequestStatistics] for the launch report. */
class RequestStatisticsService : IBaseService {
    override fun reportRequestResult(tag: String?, url: String, success: Boolean) =
        RequestStatistics.recordNetworkRequest(url, success)
}
