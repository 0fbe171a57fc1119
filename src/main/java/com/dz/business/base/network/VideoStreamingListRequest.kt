/*
 * Requests one page of a video streaming list for a queue type, parsed as VideoStreamingListData.
 */
package com.dz.business.base.network

import com.dz.business.base.data.VideoStreamingListData
import com.dz.foundation.base.meta.withInt

class VideoStreamingListRequest : BaseDataRequest<HttpResponseModel<VideoStreamingListData>>() {

    fun withQueueAndPage(
        queueType: Int?,
        page: Int?,
    ): VideoStreamingListRequest {
        // Null arguments leave their parameter out.
        queueType?.let { withInt("queueType", it) }
        page?.let { withInt("page", it) }
        return this
    }
}
