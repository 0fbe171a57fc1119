package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

/** A welfare element was shown: its name and the activity it belongs to. */
class WelfareStatsImprTE : ReadingTE() {
    fun name(value: Any?): WelfareStatsImprTE = put("Name", value)

    fun category(value: Any?): WelfareStatsImprTE = put("Category", value)
}
