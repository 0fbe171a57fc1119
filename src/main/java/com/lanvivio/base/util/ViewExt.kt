package com.lanvivio.base.util

import android.graphics.Rect
import android.view.View

/**
 * view 在屏幕上可见部分占自身面积的比例（0..1）；未显示或没有尺寸时为 0。rect 用来接收可见区域。
 */
fun View.visiblePercent(rect: Rect): Float {
    if (!isShown || width <= 0 || height <= 0) return 0f
    if (!getGlobalVisibleRect(rect)) return 0f
    return (rect.width().toFloat() * rect.height()) / (width.toFloat() * height)
}
