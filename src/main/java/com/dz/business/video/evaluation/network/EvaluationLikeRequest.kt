/*
 * Builds a like call for a review. It binds the review id as "reviewId" and the caller's type code
 * as "type", then returns the same request.
 */
package com.dz.business.video.evaluation.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.RequestParamBinder

class EvaluationLikeRequest : BaseDataRequest<HttpResponseModel<EvaluationLikeResponse>>() {
    fun withReviewIdAndType(reviewId: Long, type: Int): EvaluationLikeRequest = apply {
        RequestParamBinder.bindLong(this, "reviewId", reviewId)
        RequestParamBinder.bindInt(this, "type", type)
    }
}
