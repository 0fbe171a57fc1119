package com.dz.business.web.data

import com.dz.business.base.data.bean.BaseBean

/** One point-wall task as the tracking request reports it. */
data class PointWallTrackInfo(
    val taskSerialNumber: String = "",
    val serialNumber: String = "",
    val type: Int = 0,
    val divisionRatio: String = "",
    val awardCash: Int = 0,
    val packageName: String = "",
    val taskStatus: Int = 0,
    val award: Int = 0,
    val awardStatus: Int = 0
) : BaseBean()
