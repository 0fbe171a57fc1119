/*
 * Builds the share-result report. putShareParams writes status, first play source and optional
 * book and chapter ids, then returns the same request for chaining.
 */
package com.dz.business.bcommon.network

import com.dz.business.base.data.bean.ShareItemBean
import com.dz.business.base.data.bean.ShareResultBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.putInt
import com.dz.foundation.base.meta.putString

class ShareReportRequest : BaseDataRequest<HttpResponseModel<ShareResultBean>>() {
    fun putShareParams(
        shareItemBean: ShareItemBean,
        shareStatus: Boolean,
        firstPlaySource: String?
    ): ShareReportRequest {
        // A successful share is sent as 1 and a failed one as 2.
        putInt("status", getStatusCode(shareStatus))
        // A null source is still sent, but as an empty string.
        putString("firstPlaySource", firstPlaySource ?: "")
        // A null bookId or chapterId is left out entirely, not sent as empty.
        shareItemBean.bookId?.let { putString("bookId", it) }
        shareItemBean.chapterId?.let { putString("chapterId", it) }
        return this
    }

    fun getStatusCode(shareStatus: Boolean): Int {
        return if (shareStatus) {
            1
        } else {
            2
        }
    }
}
