package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/**
 * A channel group of the theatre page (its top tab); channelGroupType "3" is the community group.
 * bdChannelGroupPos is the group's position, kept for tracking.
 */
class ChannelDataItem(
    /** The channel's id in the community answer (6100), matched against the community id. */
    var id: Long? = null,
    var channelGroupId: Long? = null,
    var channelGroupName: String? = null,
    var channelGroupType: String? = null,
    var checkedFlag: Boolean? = null,
    var bdChannelGroupPos: Int? = null,
    var channelData: List<ChannelDataVo>? = null
) : BaseBean()
