package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/** A channel inside a channel group (a tag under the group's tab). */
class ChannelDataVo(
    var channelId: Long = 0L,
    var channelName: String? = null,
    var checkedFlag: Boolean = false,
    var index: Int? = null
) : BaseBean()
