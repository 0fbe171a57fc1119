package com.dz.business.personal.ui.page.qrcode.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/** The scan line that sweeps down the scanner's frame while scanning runs. */
class ScannerLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint().apply {
        color = 0xFF4DA3FF.toInt()
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private var fraction = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 2000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            fraction = it.animatedValue as Float
            invalidate()
        }
    }

    fun resumeScannerLineAnimation() {
        if (!animator.isStarted) animator.start() else animator.resume()
    }

    fun pauseScannerLineAnimation() {
        animator.pause()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val y = height * fraction
        canvas.drawLine(0f, y, width.toFloat(), y, paint)
    }
}
