package com.dz.business.web.data

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.UserTacticsVo

/** The task data the page hands on with a point-wall click. */
data class PointWallDataBean(
    val taskAward: Int = 0,
    val divisionRatio: String? = null,
    val userTacticsVo: UserTacticsVo? = null
) : BaseBean()
