/*
 * Builds the playback report request, whose response body is typed Any, so callers get no
 * structured result. withReportDetails sets every field in one call.
 */
package com.dz.business.music.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.putString
import com.dz.foundation.base.meta.putValue

class SongReportRequest : BaseDataRequest<HttpResponseModel<Any>>() {
    fun withReportDetails(songId: String, reportType: Int, playDuration: Int, timestamp: String, listType: String, listCode: String): SongReportRequest = apply {
        putString("songId", songId)
        putValue("reportType", reportType)
        putValue("playDuration", playDuration)
        putString("timestamp", timestamp)
        // deviceType is always "APP", whatever the arguments.
        putString("deviceType", "APP")
        // Empty list fields are left out rather than sent empty, e.g. listType "" with listCode
        // "x" sends only listCode.
        if (listType.isNotEmpty()) {
            putString("listType", listType)
        }
        if (listCode.isNotEmpty()) {
            putString("listCode", listCode)
        }
    }
}
