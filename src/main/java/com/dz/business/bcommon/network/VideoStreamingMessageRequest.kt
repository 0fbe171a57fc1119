/*
 * Request for a room's streaming messages, with the response data possibly null.
 */
package com.dz.business.bcommon.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.bcommon.data.videoStreaming.VideoStreamingMessageInfo
import com.dz.foundation.base.meta.putString

class VideoStreamingMessageRequest : BaseDataRequest<HttpResponseModel<VideoStreamingMessageInfo?>>() {
    fun putRoomAndSinceId(roomId: String?, sinceId: String?): VideoStreamingMessageRequest {
        // Each parameter is checked on its own, so a call with only a roomId sends no sinceId
        // field.
        if (roomId != null) putString("roomId", roomId)
        if (sinceId != null) putString("sinceId", sinceId)
        return this
    }
}
