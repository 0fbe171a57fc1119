package com.dz.business.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A thin bar that shows how far a horizontal scroller is scrolled: a track with a thumb that moves
 * from the start (scroll 0) to the end (the whole scroll range).
 */
class HorizontalScrollProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#1F000000") }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFF3B52") }
    private val rect = RectF()
    private var totalContentWidth = 0
    private var scrollPosition = 0

    /** The scroller's whole scroll range (px); 0 or less: nothing to scroll. */
    fun setTotalContentWidth(width: Int) {
        if (totalContentWidth != width) {
            totalContentWidth = width
            invalidate()
        }
    }

    fun setScrollPosition(scrollX: Int) {
        if (scrollPosition != scrollX) {
            scrollPosition = scrollX
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        val radius = h / 2
        rect.set(0f, 0f, w, h)
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        val thumbWidth = w / 2
        val fraction = if (totalContentWidth > 0) (scrollPosition.toFloat() / totalContentWidth).coerceIn(0f, 1f) else 0f
        val left = (w - thumbWidth) * fraction
        rect.set(left, 0f, left + thumbWidth, h)
        canvas.drawRoundRect(rect, radius, radius, thumbPaint)
    }
}
