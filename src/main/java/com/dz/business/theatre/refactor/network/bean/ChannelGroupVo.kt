package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/** A channel group (club) of the community answer; clubType 2 is the one the community page shows. */
class ChannelGroupVo(
    var clubType: Int? = null
) : BaseBean()
