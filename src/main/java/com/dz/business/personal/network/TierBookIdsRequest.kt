/*
 * Sends a list of book ids with a source tag. setTierBookIds fixes the source to "4" and adds the
 * tier play source object, while deleteItems takes the source from the caller and binds no tier
 * play source.
 */
package com.dz.business.personal.network

import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.bindList
import com.dz.foundation.base.meta.bindObject
import com.dz.foundation.base.meta.bindString

class TierBookIdsRequest : BaseDataRequest<HttpResponseModel<BaseEmptyBean>>() {
    fun setTierBookIds(bookIds: List<String>, tierPlaySource: TierPlaySourceVo): TierBookIdsRequest {
        bindList("bookIds", bookIds)

        // The source is bound as a string, the same form in which deleteItems binds its
        // caller-given source.
        bindString(
            "source",
            "4"
        )
        bindObject("tierPlaySource", tierPlaySource)

        return this
    }

    /** The book ids to take off the shelf, and the source of the removal. */
    fun deleteItems(bookIds: List<String>, source: String): TierBookIdsRequest {
        bindList("bookIds", bookIds)
        bindString("source", source)
        return this
    }
}
