package com.dz.business.base.data.bean

/** The APM monitor thresholds of the AB config: a frame freeze (ms), the cpu rate, the thread count. */
data class MonitorConfig(
    var freezeThreshold: Long? = null,
    var cpuRateThreshold: Double = 0.0,
    var threadCountThreshold: Int? = null
) : BaseBean()
