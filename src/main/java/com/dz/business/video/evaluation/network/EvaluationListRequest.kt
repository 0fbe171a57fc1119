/*
 * Builds the paged review-list call for a book. bookId and isScore are always bound, and the page
 * cursor is bound only when one is given.
 */
package com.dz.business.video.evaluation.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.RequestParamBinder

class EvaluationListRequest :
    BaseDataRequest<HttpResponseModel<EvaluationListResponse>>() {
    fun withBookPageFlagScore(
        bookId: String,
        pageFlag: String?,
        isScore: Int
    ) : EvaluationListRequest {
        RequestParamBinder.bindString(this, "bookId", bookId)
        // A null pageFlag leaves the key out entirely. A non-null value is sent exactly as passed.
        pageFlag?.let { RequestParamBinder.bindString(this, "pageFlag", it) }
        RequestParamBinder.bindInt(this, "isScore", isScore)
        return this
    }
}
