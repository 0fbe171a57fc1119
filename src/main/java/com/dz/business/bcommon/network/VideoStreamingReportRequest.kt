/*
 * Streaming report request: putReportParams writes whichever fields are non-null and returns the
 * request for chaining.
 */
package com.dz.business.bcommon.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.data.bean.BaseBean
import com.dz.foundation.base.meta.putInt
import com.dz.foundation.base.meta.putString

class VideoStreamingReportRequest : BaseDataRequest<HttpResponseModel<BaseBean?>>() {
    fun putReportParams(
        roomId: String?,
        reportDataType: Int?,
        streamUrlEncrypted: String?,
        duration: String?
    ): VideoStreamingReportRequest {
        if (roomId != null) putString("roomId", roomId)
        // Only reportDataType goes in as an int; duration is sent as a string like the other
        // fields.
        if (reportDataType != null) putInt("reportDataType", reportDataType)
        if (streamUrlEncrypted != null) putString("streamUrlEncrypted", streamUrlEncrypted)
        if (duration != null) putString("duration", duration)
        return this
    }
}
