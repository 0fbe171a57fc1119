/*
 * Draws a countdown ring over a filled disc and drives it with two clocks: a linear ValueAnimator
 * that sweeps the arc, and a main-thread Handler runnable that reports remaining whole seconds
 * every 100 ms. Callers set the duration with setRemainingTime, then call startCountdown. While
 * running, elapsed time is elapsedMs plus the time since startTimestamp, and pause and resume move
 * time between those two fields. The tick, not the animator, decides completion and calls finish.
 */
package com.dz.business.web.ui.compoent

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.dz.foundation.base.utils.LogUtil

/**
 * 描述：倒计时圆形进度条
 */
class CircularProgressViewV2 : View {

    companion object {
        private const val TAG = "CircularProgressViewV2"

        // 每次更新的间隔时间(100ms)
        private const val TICK_INTERVAL = 100L
    }

    private var strokeWidth = 11f

    private var progressColor = Color.parseColor("#FFFE89")

    private var viewBgColor = Color.parseColor("#99000000")

    /**
     * The paint copies progressColor and strokeWidth once at construction, so later changes to
     * those fields do not reach it.
     */
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = progressColor
        strokeWidth = this@CircularProgressViewV2.strokeWidth
    }

    private val circleBgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = viewBgColor
    }

    /**
     * Bound to the main looper, so the tick callbacks and finish run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var tickRunnable: Runnable? = null
    private var valueAnimator: ValueAnimator? = null

    /**
     * elapsedMs holds time banked before the current running segment, and startTimestamp marks
     * when that segment began.
     */
    private var startTimestamp = 0L
    private var totalDurationMs = 0L
    private var elapsedMs = 0L

    private var isPaused = false
    private var isCompleted = false

    // 进度 0~1
    private var progress = 0f

    // 进度条完成进度 0~360
    private var completeProgress = 360f

    // 进度条起始角度
    private var startAngle = -90f

    private var onTickCallback: ((Int) -> Unit)? = null

    private var onFinishCallback: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)


    /**
     * Needs tickRunnable to be set, as it is after startTicking. State is updated before the
     * callbacks run, so a callback that calls getRemainTime or isFinished already sees the
     * countdown as completed.
     */
    private fun finish() {
        handler.removeCallbacks(tickRunnable!!)
        valueAnimator?.cancel()
        isCompleted = true
        elapsedMs = totalDurationMs
        progress = 1f
        invalidate()
        onTickCallback?.invoke(0)
        onFinishCallback?.invoke()
        LogUtil.logInfo(TAG, "finish")
    }

    /**
     * totalDurationMs and the callbacks are left as they are, so a duration from setRemainingTime
     * survives cancelCountdown.
     */
    private fun resetState() {
        progress = 0f
        elapsedMs = 0L
        startTimestamp = 0L
        isPaused = false
        isCompleted = false
    }

    private fun startAnimation() {
        // Runs from the current progress over only the remaining time. For example, with a 10000
        // ms total and nothing elapsed, it sweeps 0 to 1 over 10000 ms.
        val animator = ValueAnimator.ofFloat(progress, 1f)
        val leftTime = totalDurationMs - elapsedMs
        animator.duration = leftTime
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            progress = animation.animatedValue as Float
            invalidate()
        }
        animator.start()
        valueAnimator = animator
    }

    private fun startTicking() {
        tickRunnable = object : Runnable {
            override fun run() {
                // A run that fires while paused stops without reposting, and resumeCountdown posts
                // it again.
                if (isPaused) return

                val now = System.currentTimeMillis()
                // Example: 3000 ms banked, resumed 2500 ms ago, 10000 ms total gives current 5500
                // and remaining 4500, which truncates to 4 seconds.
                val current = elapsedMs + (now - startTimestamp)
                val remainingMs = totalDurationMs - current
                val remainingSeconds = (remainingMs.coerceAtLeast(0L) / 1000).toInt()

                onTickCallback?.invoke(remainingSeconds)

                if (current >= totalDurationMs) {
                    finish()
                } else {
                    handler.postDelayed(this, TICK_INTERVAL)
                }
            }
        }
        handler.post(tickRunnable!!)
    }

    fun cancelCountdown() {
        tickRunnable?.let { handler.removeCallbacks(it) }
        tickRunnable = null
        valueAnimator?.cancel()
        valueAnimator = null
        resetState()
        invalidate()
    }

    /**
     * While paused only the banked time counts, and the result is rounded down to whole seconds.
     */
    fun getRemainTime(): Int {
        if (isCompleted) return 0

        val currentMs = if (isPaused) {
            elapsedMs
        } else {
            elapsedMs + (System.currentTimeMillis() - startTimestamp)
        }

        return ((totalDurationMs - currentMs).coerceAtLeast(0L) / 1000).toInt()
    }

    fun isFinished(): Boolean {
        if (isCompleted) {
            LogUtil.logInfo(TAG, "isFinished: already completed")
            return true
        }

        val currentElapsed = if (isPaused) {
            elapsedMs
        } else {
            elapsedMs + (System.currentTimeMillis() - startTimestamp)
        }
        LogUtil.logInfo(TAG, "isFinished currentElapsed=$currentElapsed totalDurationMs=$totalDurationMs isPaused=$isPaused")
        return currentElapsed >= totalDurationMs
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: a 100x80 view with stroke 11 gives circleSize 69 and radius 34.5. The
        // background disc then has radius 40 and fills the short side, and the stroke's outer edge
        // also reaches 40.
        val viewSize = Math.min(width, height)
        val circleSize = viewSize.toFloat() - strokeWidth
        val radius = circleSize / 2
        val centerX = width / 2f
        val centerY = height / 2f
        // 先绘制圆形背景
        canvas.drawCircle(centerX, centerY, radius + strokeWidth / 2, circleBgPaint)
        // Angles run clockwise from 3 o'clock, so -90 is the top. In partial mode the arc starts
        // at 130 and spans 280, so progress 0.5 sweeps 140 degrees.
        val sweepAngle = progress * completeProgress
        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, startAngle, sweepAngle, false, progressPaint)
    }

    /**
     * Does nothing if already paused or never started. Otherwise it banks the time since
     * startTimestamp into elapsedMs.
     */
    fun pauseCountdown() {
        if (isPaused || tickRunnable == null) return
        isPaused = true
        val pauseTime = System.currentTimeMillis()
        elapsedMs += (pauseTime - startTimestamp)
        handler.removeCallbacks(tickRunnable!!)
        valueAnimator?.pause()
        LogUtil.logInfo(TAG, "pauseCountdown elapsedMs=$elapsedMs totalDurationMs=$totalDurationMs")
    }

    /**
     * Null arguments keep the earlier callbacks. If the banked time already covers the total, it
     * finishes instead of resuming.
     */
    fun resumeCountdown(onTick: ((Int) -> Unit)? = null, onFinish: (() -> Unit)? = null) {
        if (!isPaused) return
        this.onTickCallback = onTick ?: onTickCallback
        this.onFinishCallback = onFinish ?: onFinishCallback
        val remainingMs = totalDurationMs - elapsedMs
        if (remainingMs <= 0L) {
            finish()
            return
        }
        isPaused = false
        startTimestamp = System.currentTimeMillis()
        handler.post(tickRunnable!!)
        valueAnimator?.resume()
        LogUtil.logInfo(TAG, "resumeCountdown elapsedMs=$elapsedMs remainingMs=$remainingMs")
    }

    /**
     * Only stores the duration (for example, 15 becomes 15000 ms) and clears progress. It does not
     * start anything.
     */
    fun setRemainingTime(seconds: Int) {
        this.totalDurationMs = seconds * 1000L
        resetState()
        invalidate()
    }

    fun startCountdown(fullCircle: Boolean, onTick: ((Int) -> Unit)? = null, onFinish: (() -> Unit)? = null) {
        // Cancelling first stops any earlier runnable and animator and resets state. A zero or
        // negative duration shows a full ring and calls only onFinish, with no tick.
        cancelCountdown()
        if (totalDurationMs <= 0L) {
            progress = 1f
            invalidate()
            onFinish?.invoke()
            return
        }
        completeProgress = if (fullCircle) 360f else 280f
        startAngle = if (fullCircle) -90f else 130f
        onTickCallback = onTick
        onFinishCallback = onFinish
        elapsedMs = 0L
        isPaused = false
        isCompleted = false
        startTimestamp = System.currentTimeMillis()
        startTicking()
        startAnimation()
    }
}
