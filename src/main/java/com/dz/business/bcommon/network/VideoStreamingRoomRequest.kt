/*
 * Room info request whose response data is the nested room info type and may be null.
 */
package com.dz.business.bcommon.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.bcommon.data.videoStreaming.VideoStreamingInfo
import com.dz.foundation.base.meta.putString

class VideoStreamingRoomRequest :
    BaseDataRequest<HttpResponseModel<VideoStreamingInfo.VideoStreamingRoomInfo?>>() {
    fun putRoomId(roomId: String?): VideoStreamingRoomRequest {
        // A null roomId is simply not added.
        if (roomId != null) putString("roomId", roomId)
        return this
    }
}
