package com.dz.business.base.theatre.intent

import com.dz.foundation.router.RouteIntent

/** The single-page market list: its title, channel and the play sources handed to its dramas. */
class MarketSinglePageIntent : RouteIntent() {
    @set:JvmName("assignTitle")
    var title: String? = null

    fun setTitle(value: String?): MarketSinglePageIntent {
        title = value
        return this
    }
    @set:JvmName("assignChannelId")
    var channelId: String? = null

    fun setChannelId(value: String?): MarketSinglePageIntent {
        channelId = value
        return this
    }
    @set:JvmName("assignFirstTierPlaySource")
    var firstTierPlaySource: String? = null

    fun setFirstTierPlaySource(value: String?): MarketSinglePageIntent {
        firstTierPlaySource = value
        return this
    }
    @set:JvmName("assignSecondTierPlaySource")
    var secondTierPlaySource: String? = null

    fun setSecondTierPlaySource(value: String?): MarketSinglePageIntent {
        secondTierPlaySource = value
        return this
    }
    @set:JvmName("assignThirdTierPlaySource")
    var thirdTierPlaySource: String? = null

    fun setThirdTierPlaySource(value: String?): MarketSinglePageIntent {
        thirdTierPlaySource = value
        return this
    }
}
