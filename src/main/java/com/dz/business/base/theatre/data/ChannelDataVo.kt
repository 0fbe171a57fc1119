package com.dz.business.base.theatre.data

import com.dz.business.base.data.bean.BaseBean

/** A channel of the theatre's channel page (1121): its id, tag ids and name, and whether it starts selected. */
open class ChannelDataVo(
    var channelId: Int? = null,
    var tagIds: String? = null,
    var channelName: String? = null,
    var checked: Boolean? = null
) : BaseBean()
