package com.dz.business.base.ad.data

import com.dz.business.base.data.bean.BaseBean

data class ActionTaskInfo(
    var adConfExt: Any? = null,
    var urgeCoins: List<Any>? = null,
    var viewHeight: Int? = null,
    var blockConfigId: String? = null,
    var userTacticsVo: Any? = null,
    var adPositionId: String? = null
) : BaseBean()
