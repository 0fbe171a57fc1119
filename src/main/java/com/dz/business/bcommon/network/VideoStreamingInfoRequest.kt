/*
 * Request for video streaming info whose response data may be null; putRoomId returns the request
 * for chaining.
 */
package com.dz.business.bcommon.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.bcommon.data.videoStreaming.VideoStreamingInfo
import com.dz.foundation.base.meta.putString

class VideoStreamingInfoRequest : BaseDataRequest<HttpResponseModel<VideoStreamingInfo?>>() {
    fun putRoomId(roomId: String?): VideoStreamingInfoRequest {
        // A null roomId leaves the field out of the request.
        if (roomId != null) putString("roomId", roomId)
        return this
    }
}
