/*
 * Order record query with two optional filters, gold status and page flag, added through a
 * chaining builder.
 */
package com.dz.business.web.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.web.data.OrderRecordListData
import com.dz.foundation.base.meta.putParam

class OrderRecordRequest : BaseDataRequest<HttpResponseModel<OrderRecordListData>>() {

    fun withGoldStatusAndPageFlag(goldStatus: Int?, pageFlag: String?): OrderRecordRequest {
        // Each filter is added only when non-null, so passing null for both sends neither key.
        goldStatus?.let { this.putParam("goldStatus", it) }
        pageFlag?.let { this.putParam("pageFlag", it) }
        return this
    }
}
