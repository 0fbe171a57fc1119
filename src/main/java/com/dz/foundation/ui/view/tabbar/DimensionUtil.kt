package com.dz.foundation.ui.view.tabbar

import android.content.Context

/** dp to px for the tab bar's callers. */
object DimensionUtil {
    @JvmStatic
    fun dip2px(context: Context, dpValue: Double): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5).toInt()

    @JvmStatic
    fun dip2pxF(context: Context, dpValue: Float): Float = dpValue * context.resources.displayMetrics.density
}
