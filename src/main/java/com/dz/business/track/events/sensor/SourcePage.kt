package com.dz.business.track.events.sensor

/**
 * The page an ad event comes from, sent as the event's SourcePage property.
 */
enum class SourcePage(val pageName: String) {
    UNKNOW(""),
    WELFARE_PAGE("welfare_page")
}
