package com.dz.business.download.network

import com.dz.business.base.data.bean.ChapterInfoVoList
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.putString

/** The episodes of a drama, each with its size and download address. */
class DownloadChapterListRequest : BaseDataRequest<HttpResponseModel<ChapterInfoVoList>>() {
    fun setBookId(bookId: String): DownloadChapterListRequest {
        putString("bookId", bookId)
        return this
    }
}
