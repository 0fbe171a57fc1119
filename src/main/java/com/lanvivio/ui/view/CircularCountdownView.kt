package com.lanvivio.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/** A ring (round the anchor ad's close button) that empties from the top, clockwise, over its duration. */
class CircularCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.GRAY
        strokeWidth = resources.displayMetrics.density
    }
    private var durationMs = 0L
    private var remaining = 0f
    private var animator: ValueAnimator? = null

    fun setStrokeWidthDp(dp: Float) {
        paint.strokeWidth = dp * resources.displayMetrics.density
        invalidate()
    }

    fun setDuration(ms: Long) {
        durationMs = ms
    }

    /** Fills the ring and empties it over the duration; [onFinish] runs once it is empty (not after [stop]). */
    fun start(onFinish: () -> Unit) {
        stop()
        animator = ValueAnimator.ofFloat(1f, 0f).setDuration(durationMs).apply {
            interpolator = LinearInterpolator()
            addUpdateListener {
                remaining = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                private var stopped = false
                override fun onAnimationCancel(animation: Animator) {
                    stopped = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!stopped) onFinish()
                }
            })
            start()
        }
    }

    /** Stops the countdown where it is. */
    fun stop() {
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth / 2
        canvas.drawArc(inset, inset, width - inset, height - inset, -90f, 360f * remaining, false, paint)
    }
}
