package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class OaidMonitorTE : ReadingTE() {
    fun withOaidLimited(value: Boolean) = put("OaidLimited", value)

    fun withSourceTag(value: String?) = put("SourceTag", value)

    fun withChannel(value: String?) = put("Channel", value)

    fun withReferrer(value: String?) = put("Referrer", value)

    fun withPageName(value: String?) = put("PageName", value)

    fun withOaid(value: String?) = put("Oaid", value)

    fun withOaidVersion(value: String?) = put("OaidVersion", value)

    fun withCoverUrl(value: String?) = put("CoverUrl", value)

    fun withShortcutKey(value: String?) = put("ShortcutKey", value)
}
