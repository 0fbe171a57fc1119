package com.dz.business.base.theatre.data

import com.dz.business.base.data.bean.BaseBean

/** The theatre's channel page (1121): its channels. */
open class TheatreInfo(
    var channelData: List<ChannelDataVo>? = null
) : BaseBean()
