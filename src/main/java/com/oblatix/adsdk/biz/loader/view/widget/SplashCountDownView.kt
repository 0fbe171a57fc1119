/*
 * Draws a circular skip button whose ring empties clockwise from the top as a countdown runs.
 * startCountDown records a start time and a length in milliseconds, then requests a draw. Each
 * onDraw measures elapsed wall-clock time and draws the background disc, the centred skip text and
 * the remaining arc. It then schedules another draw 50 ms later until the time runs out.
 * stopCountDown zeroes the length, so later draws paint nothing.
 */
package com.oblatix.adsdk.biz.loader.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.oblatix.adsdk.R
import com.oblatix.adsdk.util.Utils

class SplashCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs), AdCountDownView {

    /**
     * Wall-clock start in ms; it is never cleared once set, so the countdown can start only once
     * per instance.
     */
    private var countDownStart = 0L
    /**
     * Countdown length in ms; zero means not started or stopped, and onDraw then draws nothing.
     */
    private var countDown = 0
    private val backPaint: Paint = Paint()
    private val arcPaint: Paint = Paint()
    private val textPaint: Paint = Paint()
    /**
     * Built on the first draw from the measured size and inset by 1dp, so the stroke stays inside
     * the view; a later size change does not rebuild it.
     */
    private var arcRect: RectF? = null
    private var countDownOver: Boolean = false

    init {
        backPaint.isAntiAlias = true
        backPaint.color = ContextCompat.getColor(context, R.color.ad_sdk_skip_bg)
        backPaint.style = Paint.Style.FILL
        arcPaint.isAntiAlias = true
        arcPaint.color = ContextCompat.getColor(context, R.color.ad_sdk_skip_progress)
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeCap = Paint.Cap.ROUND
        arcPaint.strokeWidth = Utils.dip2px(context, 2F).toFloat()
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.color = ContextCompat.getColor(context, R.color.ad_sdk_white)
        textPaint.textSize = Utils.sp2px(context, 12F).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        if (countDown == 0) {
            return
        }
        var offset = System.currentTimeMillis() - countDownStart
        // Clamping makes progress end at exactly 0 and marks the countdown as finished.
        if (offset > countDown) {
            countDownOver = true
            offset = countDown.toLong()
        }
        // Fraction remaining: with countDown 5000 and 1250 ms elapsed, progress is 0.75 and the
        // arc sweeps 270 degrees.
        val progress = 1 - offset.toFloat() / countDown
        canvas.drawCircle((measuredWidth / 2).toFloat(), (measuredHeight / 2).toFloat(), (measuredWidth / 2).toFloat(), backPaint)
        if (arcRect == null) {
            arcRect = RectF(
                Utils.dip2px(context, 1F).toFloat(),
                Utils.dip2px(context, 1F).toFloat(),
                measuredWidth - Utils.dip2px(context, 1F).toFloat(),
                measuredHeight - Utils.dip2px(context, 1F).toFloat()
            )
        }
        val skip = resources.getString(R.string.ad_sdk_skip)
        val width = textPaint.measureText(skip)
        val bottom = textPaint.descent()
        val top = textPaint.ascent()
        // Ascent is negative and descent positive, so subtracting half their sum from the centre
        // moves the baseline down to centre the glyphs; ascent -11 and descent 3 give -8, which
        // puts the baseline 4px below centre.
        val baseline = bottom + top
        canvas.drawText(
            skip, (measuredWidth / 2).toFloat() - width / 2,
            measuredHeight / 2 - baseline / 2, textPaint
        )
        // Once the time is over, neither the arc nor another redraw is produced, so the disc and
        // text remain as the final frame.
        if (!countDownOver) {
            canvas.drawArc(arcRect!!, -90F, progress * 360, false, arcPaint)
            postInvalidateDelayed(50)
        }
    }

    override fun startCountDown(countDown: Int) {
        // Later calls are ignored, even after stopCountDown, because countDownStart stays set.
        if (countDownStart == 0L && this.countDown == 0) {
            countDownStart = System.currentTimeMillis()
            this.countDown = countDown
            invalidate()
        }
    }

    override fun stopCountDown() {
        // Does not invalidate; the next scheduled draw sees zero and returns early, which ends the
        // 50 ms loop.
        countDown = 0
    }
}
