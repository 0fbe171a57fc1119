package com.dz.business.download.network

import com.dz.business.base.data.bean.ChapterInfoVoList
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.putString

/**
 * An episode's download address at a resolution: the episode's downLoadUrl in the answer; an answer
 * without one fails the request.
 */
class DownloadRequest : BaseDataRequest<HttpResponseModel<ChapterInfoVoList>>() {
    var bookId: String? = null
    var chapterId: String? = null

    fun setParams(bookId: String, chapterId: String, resolution: String): DownloadRequest {
        this.bookId = bookId
        this.chapterId = chapterId
        putString("bookId", bookId)
        putString("chapterId", chapterId)
        putString("resolution", resolution)
        return this
    }

    /** The episode's download address in the answer. */
    fun videoUrl(model: HttpResponseModel<ChapterInfoVoList>): String? =
        model.data?.chapterList?.firstOrNull { it.chapterId == chapterId }?.downLoadUrl?.takeIf { it.isNotEmpty() }

    override fun parseResponse(response: String): HttpResponseModel<ChapterInfoVoList> =
        super.parseResponse(response).also { requireNotNull(videoUrl(it)) { "no download address for $chapterId" } }
}
