package com.dz.business.detail.network

import com.dz.business.base.data.bean.ChapterInfoVoList
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.putString

/** 1139: the episodes of a drama; chapterId names the episode to start at (absent: where the user left off). */
class ChapterListRequest : BaseDataRequest<HttpResponseModel<ChapterInfoVoList>>() {
    fun setParams(bookId: String?, chapterId: String?): ChapterListRequest {
        putString("bookId", bookId)
        putString("chapterId", chapterId)
        return this
    }
}
