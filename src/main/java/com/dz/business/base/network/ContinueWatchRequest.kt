/*
 * Requests continue-watch data from the given watch records, excluding the listed book IDs, parsed
 * as ContinueWatchVo.
 */
package com.dz.business.base.network

import com.dz.business.base.data.bean.ContinueWatchVo
import com.dz.foundation.base.meta.withValue

class ContinueWatchRequest : BaseDataRequest<HttpResponseModel<ContinueWatchVo>>() {

    fun withWatchRecords(
        watchRecords: MutableList<String>?,
        excludeBookIds: MutableList<String>?,
    ): ContinueWatchRequest {
        // A null list leaves its parameter out.
        watchRecords?.let { withValue("watchRecords", it) }
        excludeBookIds?.let { withValue("excludeBookIds", it) }
        return this
    }
}
