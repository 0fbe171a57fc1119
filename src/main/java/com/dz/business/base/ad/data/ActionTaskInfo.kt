package com.dz.business.base.ad.data

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.UserTacticsVo
import com.dz.platform.ad.vo.AdConfExt

/** The ad task a welfare page slot carries: its ad position, the coins it gives and how it loads. */
data class ActionTaskInfo(
    var adConfExt: AdConfExt? = null,
    /** Coins the task gives. */
    var urgeCoins: Int = 0,
    var viewHeight: Int? = null,
    var blockConfigId: String? = null,
    var userTacticsVo: UserTacticsVo? = null,
    var adPositionId: String? = null,
    var taskActionName: String? = null,
    /** Minutes between two ads of the slot. */
    var intervalTime: Int? = null
) : BaseBean()
