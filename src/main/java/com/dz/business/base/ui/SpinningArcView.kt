package com.dz.business.base.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A loading mark: an arc that turns while the view is shown. */
class SpinningArcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val bounds = RectF()
    private var startAngle = 0f

    fun setColorWhite() = setArcColor(Color.WHITE)

    fun setColorGray() = setArcColor(Color.GRAY)

    fun setColorGrayNight() = setArcColor(Color.DKGRAY)

    private fun setArcColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, startAngle, 270f, false, paint)
        if (isShown) {
            startAngle = (startAngle + 10f) % 360f
            postInvalidateOnAnimation()
        }
    }
}
