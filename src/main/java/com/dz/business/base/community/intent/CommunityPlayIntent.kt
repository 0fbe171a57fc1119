package com.dz.business.base.community.intent

import com.dz.foundation.router.RouteIntent

/** Opens a video post (discussId) from a page (from), with the sources its play is reported under. */
class CommunityPlayIntent : RouteIntent() {
    var discussId: Long = 0L
    var from: Int = 0
    var firstSource: String? = null
    var secondSource: String? = null
    var thirdSource: String? = null
    var firstTierPlaySource: String? = null
    var secondTierPlaySource: String? = null
    var thirdTierPlaySource: String? = null
    var shortVideoSecondPlaySource: String? = null
    var origin: String? = null
    var originName: String? = null
    var channelId: String? = null
    var channelName: String? = null
    var channelPos: Long = 0L
    var columnId: String? = null
    var columnName: String? = null
    var columnPos: Int = 0
    var fromOrigin: String? = null

    fun setDiscussIdAnd(discussId: Long): CommunityPlayIntent {
        this.discussId = discussId
        return this
    }

    fun setFromAnd(from: Int): CommunityPlayIntent {
        this.from = from
        return this
    }
}
