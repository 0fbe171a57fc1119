/*
 * Sends book IDs with a source and an optional tier-play source object; the reply is an empty
 * bean.
 */
package com.dz.business.base.network

import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.foundation.base.meta.withObject
import com.dz.foundation.base.meta.withString
import com.dz.foundation.base.meta.withValue

class TierPlayRequest : BaseDataRequest<HttpResponseModel<BaseEmptyBean>>() {

    fun withBookIds(
        bookIds: MutableList<String>,
        source: String,
        tierPlaySourceVo: TierPlaySourceVo?,
    ): TierPlayRequest {
        withValue("bookIds", bookIds)
        withString("source", source)
        // A null source object is sent as an empty string, so the tierPlaySource key is still
        // present.
        withObject("tierPlaySource", tierPlaySourceVo ?: "")
        return this
    }
}
