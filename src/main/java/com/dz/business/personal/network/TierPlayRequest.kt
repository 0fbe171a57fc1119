/*
 * Sends play parameters for a book and chapter, together with a fixed string source of "4" and a
 * tier play source object; setPlayParams returns the request for chaining.
 */
package com.dz.business.personal.network

import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.bindObject
import com.dz.foundation.base.meta.bindString
import com.google.gson.JsonElement

class TierPlayRequest : BaseDataRequest<HttpResponseModel<BaseEmptyBean>>() {

    fun setPlayParams(
        bookId: String?,
        chapterId: String?,
        omap: JsonElement?,
        tierPlaySource: TierPlaySourceVo,
    ): TierPlayRequest {
        bookId?.let {
            bindString("bookId", it)
        }

        chapterId?.let {
            bindString("chapterId", it)
        }

        omap?.let {
            // omap goes into params as the JsonElement itself rather than through a bind helper. A
            // null omap, like a null bookId or chapterId, adds no key.
            params["omap"] = it
        }

        bindString(
            "source",
            "4"
        )

        bindObject("tierPlaySource", tierPlaySource)

        return this
    }
}
