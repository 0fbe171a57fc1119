/*
 * Holds a list of order records, which may be null, together with hasMore and pageFlag.
 */
package com.dz.business.web.data

import com.dz.business.base.data.bean.BaseBean

data class OrderRecordListData(
    val orderList: List<OrderRecordItem>?,
    val hasMore: Boolean,
    val pageFlag: String?,
) : BaseBean()
