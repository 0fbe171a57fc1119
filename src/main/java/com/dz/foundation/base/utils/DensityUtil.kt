package com.dz.foundation.base.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import com.dz.foundation.base.module.AppModule

/**
 * dp/sp to pixel conversions with the app's display metrics. The Int-returning forms round to
 * the nearest pixel; the forms ending in F/Float return the exact value.
 */
object DensityUtil {
    private val metrics: DisplayMetrics
        get() = if (AppModule.isInitialized()) AppModule.getResources().displayMetrics
        else Resources.getSystem().displayMetrics

    private fun px(dp: Float): Float = dp * metrics.density
    private fun round(value: Float): Int = (value + if (value >= 0) 0.5f else -0.5f).toInt()

    @JvmStatic fun dp2px(dp: Int): Int = round(px(dp.toFloat()))
    @JvmStatic fun dp2px(dp: Float): Float = px(dp)
    @JvmStatic fun dpToPx(dp: Int): Int = dp2px(dp)
    @JvmStatic fun dpToPx(dp: Float): Float = px(dp)
    @JvmStatic fun dp(dp: Int): Int = dp2px(dp)
    @JvmStatic fun dp(dp: Float): Int = round(px(dp))
    @JvmStatic fun d(dp: Int): Int = dp2px(dp)
    @JvmStatic fun dp2pxInt(dp: Int): Int = dp2px(dp)
    @JvmStatic fun dpToPxInt(dp: Int): Int = dp2px(dp)
    @JvmStatic fun dp2pxF(dp: Float): Float = px(dp)
    @JvmStatic fun dp2pxFloat(dp: Float): Float = px(dp)
    @JvmStatic fun dpToPxF(dp: Float): Float = px(dp)
    @JvmStatic fun dpToPxFloat(dp: Int): Float = px(dp.toFloat())
    @JvmStatic fun dpToPxFloat(dp: Float): Float = px(dp)
    @JvmStatic fun dpFloatToPx(dp: Float): Float = px(dp)
    @JvmStatic fun dimen2px(dp: Float): Float = px(dp)
    @JvmStatic fun toPx(dp: Int): Float = px(dp.toFloat())
    @JvmStatic fun toPx(dp: Float): Float = px(dp)
    @JvmStatic fun f(dp: Int): Float = px(dp.toFloat())
    @JvmStatic fun px2dp(px: Int): Float = px / metrics.density
    @JvmStatic fun px2dp(px: Float): Float = px / metrics.density
    @JvmStatic fun sp2px(sp: Float): Int = round(sp * metrics.scaledDensity)
    @JvmStatic fun sp(sp: Float): Float = sp * metrics.scaledDensity
    @JvmStatic fun sp(sp: Int): Float = sp * metrics.scaledDensity

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}

/** This many dp in pixels. */
val Int.dp: Int get() = DensityUtil.dp2px(this)

/** This many dp in pixels. */
val Float.dp: Float get() = DensityUtil.dp2pxF(this)

/** This many dp in pixels. */
val Float.dpFloat: Float get() = DensityUtil.dp2pxF(this)
