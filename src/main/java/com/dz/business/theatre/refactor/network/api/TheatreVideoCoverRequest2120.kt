/*
 * Builds the video-cover request, parsed as VideoCoverInfo. applyParams copies the priority and
 * the book ID list from an I2120Params holder onto this request, binds each only when it is
 * non-null, and returns the same instance.
 */
package com.dz.business.theatre.refactor.network.api

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.theatre.refactor.network.bean.VideoCoverInfo
import com.dz.foundation.base.meta.RequestParamBinder

class TheatreVideoCoverRequest2120 : BaseDataRequest<HttpResponseModel<VideoCoverInfo>>() {

    data class I2120Params @JvmOverloads constructor(
        var coverVideoPriority:Int? = null,//封面视频播放优先级
        var bookIds:List<String>? = null,
    ) : BaseBean()

    fun applyParams(params: I2120Params): TheatreVideoCoverRequest2120{
        withCoverVideoPriority(params.coverVideoPriority)
        withBookIds(params.bookIds)
        return this
    }

    private fun withCoverVideoPriority(coverVideoPriority:Int?) = apply {
        coverVideoPriority?.let {
            RequestParamBinder.putInt(this, "coverVideoPriority", it)
        }
    }

    /**
     * An empty list is not null, so it is still bound under bookIds.
     */
    private fun withBookIds(bookIds:List<String>?) = apply {
        bookIds?.let {
            RequestParamBinder.putList(this, "bookIds", it)
        }
    }
}
