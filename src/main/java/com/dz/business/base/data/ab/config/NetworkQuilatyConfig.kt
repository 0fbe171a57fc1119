package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB config of the network quality checker: its switch and log interval. */
data class NetworkQuilatyConfig(
    var netQualityLogInterval: Int = 0,
    var netQualityChenkerEnable: Boolean = false
) : BaseBean()
