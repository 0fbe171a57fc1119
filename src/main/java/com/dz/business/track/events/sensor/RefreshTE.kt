package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

/** A page's list was loaded or refreshed: how, with what result, on which page and channel. */
class RefreshTE : ReadingTE() {
    fun refreshType(value: Any?): RefreshTE = put("RefreshType", value)

    fun vodType(value: Any?): RefreshTE = put("VodType", value)

    fun refreshResult(value: Any?): RefreshTE = put("RefreshResult", value)

    override fun pageName(value: Any?): RefreshTE = put("PageName", value)

    fun pageChannel(value: Any?): RefreshTE = put("PageChannel", value)

    override fun columnName(value: Any?): RefreshTE = put("ColumnName", value)

    override fun channelGroupId(value: Any?): RefreshTE = put("ChannelGroupId", value)

    override fun channelGroupName(value: Any?): RefreshTE = put("ChannelGroupName", value)
}
