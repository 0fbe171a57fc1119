/*
 * Result of publishing a review: an updated score summary, a result code with its message, and the
 * stored review.
 */
package com.dz.business.video.evaluation.network

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.video.evaluation.data.EvaluationScoreBean
import com.dz.business.video.evaluation.data.ReviewInfo

data class EvaluationPublishResponse(
    var videoScoreVo: EvaluationScoreBean? = null,
    var result: Int = 0,
    var msg: String? = null,
    var reviewInfo: ReviewInfo? = null
) : BaseBean()
