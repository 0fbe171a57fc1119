/*
 * Holds one page of order records, whether it was a refresh, whether more remain, and any error.
 */
package com.dz.business.web.vm

import com.dz.business.web.data.OrderRecordItem

data class OrderListResult(
    val isRefresh: Boolean,
    val list: List<OrderRecordItem>?,
    val hasMore: Boolean,
    val error: Exception? = null
)
