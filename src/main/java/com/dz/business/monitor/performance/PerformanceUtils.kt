package com.dz.business.monitor.performance

import kotlin.math.roundToInt

object PerformanceUtils {
    /**
     * 占用率保留一位小数，例如 12.345 得 12.3。
     */
    fun formatRate(rate: Float): Float = (rate * 10).roundToInt() / 10f
}
