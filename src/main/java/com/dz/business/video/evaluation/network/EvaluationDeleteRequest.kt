/*
 * Builds a delete call for one review. withReviewId binds the id under "reviewId" and returns this
 * same request for chaining.
 */
package com.dz.business.video.evaluation.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.RequestParamBinder

class EvaluationDeleteRequest : BaseDataRequest<HttpResponseModel<EvaluationDeleteResponse>>() {
    fun withReviewId(reviewId: Long): EvaluationDeleteRequest = apply {
        RequestParamBinder.bindLong(this, "reviewId", reviewId)
    }
}
