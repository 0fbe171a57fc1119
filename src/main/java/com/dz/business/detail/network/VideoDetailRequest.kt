package com.dz.business.detail.network

import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.putString

/** 1131: the drama's detail (its info and the player page's bottom ad) at an episode. */
class VideoDetailRequest : BaseDataRequest<HttpResponseModel<VideoDetailBean>>() {
    fun setParams(bookId: String?, chapterId: String?): VideoDetailRequest {
        putString("bookId", bookId)
        putString("chapterId", chapterId)
        return this
    }
}
