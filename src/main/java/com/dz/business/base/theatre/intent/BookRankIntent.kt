package com.dz.business.base.theatre.intent

import com.dz.foundation.router.RouteIntent

/** The book rank page: which rank, type and tags. */
class BookRankIntent : RouteIntent() {
    @set:JvmName("assignRankId")
    var rankId: Int? = null

    fun setRankId(value: Int?): BookRankIntent {
        rankId = value
        return this
    }
    @set:JvmName("assignTypeId")
    var typeId: Int? = null

    fun setTypeId(value: Int?): BookRankIntent {
        typeId = value
        return this
    }
    @set:JvmName("assignTagIds")
    var tagIds: String? = null

    fun setTagIds(value: String?): BookRankIntent {
        tagIds = value
        return this
    }
}
