package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/** The community page's answer (6100): its channels and its channel groups (clubs). */
class CommunityInfo(
    var channels: List<ChannelDataItem?>? = null,
    private var channelGroupList: List<ChannelGroupVo?>? = null
) : BaseBean() {
    fun getChannelGroupList(): List<ChannelGroupVo?>? = channelGroupList
}
