package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/** One page of local watch history, handed on as JSON (read back as HistoryHomeRepository.TheatreHistoryResponse). */
class HistoryBean<T> : BaseBean() {
    var hasMore: Boolean = false
    var list: List<T?>? = null
    /** The utime to page on from; null on the last page. */
    var nextPageFlag: String? = null
}
