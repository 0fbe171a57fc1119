package com.lanvivio.base.jump

import kotlin.jvm.JvmStatic

/**
 * 广告触点位置计算工具。
 *
 * 横向：<= 50% 左、> 50% 右；纵向：按 0.33、0.66 分上/中/下三行。
 */
object AdRegionUtil {

    /**
     * 计算触点所在的广告展示区域。
     *
     * @param x 触点横坐标（相对广告视图左上角）
     * @param y 触点纵坐标（相对广告视图左上角）
     * @param width 广告视图宽度
     * @param height 广告视图高度
     * @return 三分区位置枚举
     */
    @JvmStatic
    fun calcRegion(x: Float, y: Float, width: Int, height: Int): AdRegion {
        // A non-positive size would divide into Infinity or NaN, so it yields UNKNOWN.
        if (width <= 0 || height <= 0) return AdRegion.UNKNOWN
        val xRel = x / width
        val yRel = y / height
        return when {
            // x=50 of width 100 gives 0.5, which counts as left; points outside the view are not
            // clamped.
            yRel <= 0.33f -> if (xRel > 0.5f) AdRegion.UPPER_RIGHT else AdRegion.UPPER_LEFT
            yRel <= 0.66f -> if (xRel > 0.5f) AdRegion.MIDDLE_RIGHT else AdRegion.MIDDLE_LEFT
            else -> if (xRel > 0.5f) AdRegion.LOWER_RIGHT else AdRegion.LOWER_LEFT
        }
    }
}
