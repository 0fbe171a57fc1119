package com.dz.foundation.base.utils

import kotlin.math.roundToInt

/** Sizes in whole dp. */
object DimenUtil {
    @JvmStatic
    fun px2dp(px: Int): Int = DensityUtil.px2dp(px).roundToInt()
}
