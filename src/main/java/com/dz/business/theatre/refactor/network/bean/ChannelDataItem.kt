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
    var channelData: List<ChannelDataVo>? = null,
    /** 1: the group's card books play their cover videos (2120) as they show. */
    var coverVideoFlag: Int? = null,
    /** The cover videos' priority, handed to 2120. */
    var coverVideoPriority: Int? = null,
    /** How long (seconds) each card's cover video plays before the next card's. */
    var coverVideoDuration: Int? = null
) : BaseBean()
