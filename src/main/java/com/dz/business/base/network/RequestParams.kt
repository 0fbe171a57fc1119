package com.dz.business.base.network

import com.dz.business.base.data.ForceData

/** Parameter sets of the requests that take many of them. */
class RequestParams {
    /** The home recommend feed's first page (1113). */
    data class RecommendParams(
        val pageFlag: String? = null,
        val watchRecord: List<String>? = null,
        val excludeBookIds: List<String>? = null,
        val refreshType: Int = 0,
        val lastRankIndex: Int? = null,
        val lastChapterIndex: Int? = null,
        val forceData: ForceData? = null,
        val videoMix: Int = 0,
        val needVideoClass: Int = 0
    )
}
