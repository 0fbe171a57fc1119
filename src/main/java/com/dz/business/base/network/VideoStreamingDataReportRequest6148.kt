/*
 * Sends a batch of video streaming events together with a report data type. The nested data
 * classes describe the payload, and withParams copies their fields into the request.
 */
package com.dz.business.base.network

import com.dz.business.base.data.bean.BaseBean
import com.dz.foundation.base.meta.putInt
import com.dz.foundation.base.meta.putList

class VideoStreamingDataReportRequest6148 :
    BaseDataRequest<HttpResponseModel<BaseBean>>() {


    data class VideoStreamingDataReportParams6148(
        var reportDataType: Int? = null,
        var reportEvents: MutableList<DataReportInfo>? = null
    ) : BaseBean() {
        data class DataReportInfo(
            val eventId: String?,
            val eventType: Int?,
            val roomId: String?,
            val timestamp: Long?,
            val seat: Int?,
        ) : BaseBean()
    }

    fun withParams(params: VideoStreamingDataReportParams6148?): VideoStreamingDataReportRequest6148 {
        // A null params object leaves out both keys, and each field is added only when it is
        // non-null.
        val reportDataType = params?.reportDataType
        val reportEvents = params?.reportEvents

        reportDataType?.let { putInt("reportDataType", it) }
        // toList copies the events, so later changes to the mutable list do not reach the request.
        reportEvents?.let { putList("reportEvents", it.toList()) }
        return this
    }

}
