/*
 * Holds one page of reviews: the score summary, the entries, a more-pages flag and the cursor for
 * the next request's pageFlag. Every field has a default.
 */
package com.dz.business.video.evaluation.network

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.video.evaluation.data.EvaluationScoreBean
import com.dz.business.video.evaluation.data.ReviewInfo

data class EvaluationListResponse(
    var videoScoreVo: EvaluationScoreBean? = null,
    var reviewInfoList: List<ReviewInfo>? = null,
    var hasMore: Boolean = false,
    var pageFlag: String? = null
) : BaseBean()
