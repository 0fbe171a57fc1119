package com.dz.foundation.base.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect

/**
 * Screen size and dp conversions that take a context.
 */
class ScreenUtil {
    fun getScreenHeight(): Int = ScreenUtil.getScreenHeight()

    companion object {
        @JvmStatic val instance = ScreenUtil()

        private fun density(context: Context) = context.resources.displayMetrics.density

        @JvmStatic fun dip2px(context: Context, dp: Int): Int = (dp * density(context) + 0.5f).toInt()
        @JvmStatic fun dip2px(context: Context, dp: Float): Int = (dp * density(context) + 0.5f).toInt()
        @JvmStatic fun dip2pxF(context: Context, dp: Float): Float = dp * density(context)
        @JvmStatic fun dp2px(context: Context, dp: Int): Int = dip2px(context, dp)
        @JvmStatic fun dp2pxInt(context: Context, dp: Int): Int = dip2px(context, dp)
        @JvmStatic fun dp2pxFloat(context: Context, dp: Float): Float = dip2pxF(context, dp)
        @JvmStatic fun dpToPx(context: Context, dp: Int): Int = dip2px(context, dp)
        @JvmStatic fun dpToPx(dp: Int): Int = DensityUtil.dp2px(dp)
        @JvmStatic fun dpToPx(dp: Float): Int = DensityUtil.dp(dp)
        @JvmStatic fun dp(dp: Int): Int = DensityUtil.dp2px(dp)
        @JvmStatic fun dp(context: Context, dp: Int): Int = dip2px(context, dp)

        @JvmStatic fun getScreenWidth(): Int = DensityUtilMetrics.widthPixels()
        @JvmStatic fun screenWidth(): Int = getScreenWidth()
        fun getScreenHeight(): Int = DensityUtilMetrics.heightPixels()

        @JvmStatic fun getStatusBarHeight(context: Context): Int = DensityUtil.getStatusBarHeight(context)

        /** The width left for content between two side margins (px). */
        @JvmStatic fun getContentWidth(context: Context, margin: Int, screenWidth: Int): Int = screenWidth - 2 * margin

        /** A size given on a design of designWidth px, on this screen (px). */
        @JvmStatic fun toDesignPx(context: Context, designWidth: Int, dimen: Int): Int =
            if (designWidth <= 0) dimen else dimen * context.resources.displayMetrics.widthPixels / designWidth

        /** The width a full-width banner has in the activity's window (px). */
        @JvmStatic fun getAdWidth(activity: Activity, bannerHeight: Int): Int = getWindowRect(activity).width()
        /** The width (px) of an ad shown across the screen, whatever list position it takes. */
        @JvmStatic fun getAdSize(activity: Activity, position: Int, screenWidth: Int): Int = screenWidth
        @JvmStatic fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)

        /** The visible area of the activity's window. */
        @JvmStatic
        fun getWindowRect(activity: Activity): Rect {
            val rect = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(rect)
            return rect
        }
    }
}

private object DensityUtilMetrics {
    private val metrics
        get() = if (com.dz.foundation.base.module.AppModule.isInitialized())
            com.dz.foundation.base.module.AppModule.getResources().displayMetrics
        else android.content.res.Resources.getSystem().displayMetrics

    fun widthPixels() = metrics.widthPixels
    fun heightPixels() = metrics.heightPixels
}
