/*
 * Builds the call that publishes a book review with a score and text, and returns the same
 * request.
 */
package com.dz.business.video.evaluation.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.RequestParamBinder

class EvaluationPublishRequest : BaseDataRequest<HttpResponseModel<EvaluationPublishResponse>>() {
    fun withPublishBody(
        bookId: String,
        score: Int,
        content: String,
        reviewId: Long?
    ) : EvaluationPublishRequest = apply {
        RequestParamBinder.bindString(this, "bookId", bookId)
        RequestParamBinder.bindInt(this, "score", score)
        RequestParamBinder.bindString(this, "content", content)
        // A null reviewId sends no "reviewId" key at all. A non-null one is bound as a long next
        // to the other three fields.
        reviewId?.let { RequestParamBinder.bindLong(this, "reviewId", it) }
    }
}
