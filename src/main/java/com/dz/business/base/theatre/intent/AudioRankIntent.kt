package com.dz.business.base.theatre.intent

import com.dz.foundation.router.RouteIntent

/** The audio rank page: which rank, type, scene and group. */
class AudioRankIntent : RouteIntent() {
    @set:JvmName("assignRankId")
    var rankId: String? = null

    fun setRankId(value: String?): AudioRankIntent {
        rankId = value
        return this
    }
    @set:JvmName("assignType")
    var type: Int? = null

    fun setType(value: Int?): AudioRankIntent {
        type = value
        return this
    }
    @set:JvmName("assignScene")
    var scene: String? = null

    fun setScene(value: String?): AudioRankIntent {
        scene = value
        return this
    }
    @set:JvmName("assignGroup")
    var group: String? = null

    fun setGroup(value: String?): AudioRankIntent {
        group = value
        return this
    }
}
