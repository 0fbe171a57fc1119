package com.dz.business.base.data.bean

/**
 * One page of a list as the list's live data carries it: status 1 refreshed, 2 more loaded,
 * 3 refresh failed, 4 load-more failed; the items, whether more follow, and the error.
 */
data class ListResponseBean<T>(
    var status: Int = 0,
    var hasMore: Boolean? = null,
    var data: List<T>? = null,
    var error: Any? = null
) : BaseBean()
