package com.dz.business.base.data.bean

data class MonitorConfig(
    var freezeThreshold: Any? = null
) : BaseBean()
