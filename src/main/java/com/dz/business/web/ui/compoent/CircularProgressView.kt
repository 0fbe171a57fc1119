/*
 * Draws a filled round backdrop with a stroked arc whose sweep grows from 0 to completeProgress
 * degrees as a countdown runs. Each run pairs a one-second CountDownTimer, which updates the
 * remaining time and calls the listener, with a linear ValueAnimator that moves progress from
 * pausedProgress to 1 over the same remaining milliseconds. setRemainingTime sets the total and
 * resets state, and startCountdown begins from zero. pauseCountdown stores the remaining
 * milliseconds from the animator and cancels the timer. resumeCountdown either resumes the paused
 * animator with a new timer or starts a fresh pair from the current progress, and cancelCountdown
 * drops both and resets to the full duration.
 */
package com.dz.business.web.ui.compoent

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * progressPaint strokes the arc with round caps; circleBgPaint fills the backdrop disc.
     */
    private val progressPaint: Paint
    private val circleBgPaint: Paint
    private var startAngle = -90f

    /**
     * Fraction of the arc drawn, from 0 to 1; onDraw multiplies it by completeProgress.
     */
    private var progress = 0f
    /**
     * Largest sweep in degrees: 360 for the full ring, 280 otherwise; it stays 0 until the first
     * startCountdown with a positive duration, so no arc is drawn before that.
     */
    private var completeProgress = 0f

    private var valueAnimator: ValueAnimator? = null

    // 保存暂停时的精确进度
    private var pausedProgress = 0f

    private var strokeWidth = 11f
    private var progressColor: Int = Color.parseColor("#FFFE89")
    private var viewBgColor: Int = Color.parseColor("#99000000")

    // 总时长
    private var durationInSeconds = 0

    // 剩余进度计时器
    private var countDownTimer: CountDownTimer? = null

    // 剩余时间
    private var remainTime = 0

    /**
     * Remaining time that pause, resume and getRemainTime rely on; remainTime holds the same value
     * in whole seconds for the listener.
     */
    private var remainTimeInMillis = 0L

    init {
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        circleBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        progressPaint.color = progressColor
        progressPaint.strokeWidth = strokeWidth
        circleBgPaint.color = viewBgColor
    }

    // 重置状态为初始图形
    private fun resetState() {
        // 重置所有状态数据
        progress = 0f
        pausedProgress = 0f
        // Remaining time goes back to the full duration, not to 0, so isFinished is false after a
        // reset with a positive duration.
        remainTime = durationInSeconds
        remainTimeInMillis = durationInSeconds * 1000L
    }

    fun startCountdown(isFullCircle: Boolean, timerListener: ((remainTime: Int) -> Unit)? = null, onFinish:(() -> Unit)? = null) {
        // 停止之前的倒计时和动画
        countDownTimer?.cancel()
        valueAnimator?.cancel()

        // With no positive duration nothing is scheduled: the arc is marked complete and onFinish
        // runs at once, while the timer listener is not called.
        if (durationInSeconds <= 0){
            // 直接设置为结束状态，进度设为1（100%）
            progress = 1f
            invalidate()
            onFinish?.invoke()
            return
        }

        // In partial mode the 280° arc starts at 130°, measured clockwise from 3 o'clock, and ends
        // at 410°, which is 50°, leaving an 80° gap centred on the bottom; the full ring starts at
        // the top.
        if (isFullCircle) {
            completeProgress = 360f
            startAngle = -90f
        } else {
            completeProgress = 280f
            startAngle = 130f
        }

        // 初始化倒计时剩余时长
        remainTimeInMillis = durationInSeconds * 1000L

        // 重置暂停进度
        pausedProgress = 0f

        startInternalCountdown(timerListener, onFinish)
    }

    // 提取公共的启动逻辑，便于代码复用
    private fun startInternalCountdown(timerListener: ((remainTime: Int) -> Unit)?, onFinish: (() -> Unit)?) {
        val millisInFuture = remainTimeInMillis

        // Ticks come every second and remaining seconds are truncated, so 29950 ms reports 29.
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 更新剩余时间
                remainTimeInMillis = millisUntilFinished
                remainTime = (millisUntilFinished / 1000).toInt()
                timerListener?.invoke(remainTime)
            }

            override fun onFinish() {
                remainTimeInMillis = 0L
                remainTime = 0
                // 这里设置为1f，invalidate绘制时会自动乘以 completeProgress
                progress = 1f
                invalidate()
                timerListener?.invoke(remainTime)
                onFinish?.invoke()
            }
        }.start()

        // 进度动画从 pausedProgress 开始到 1.0
        // 确保动画速度与剩余倒计时时间一致
        valueAnimator = ValueAnimator.ofFloat(pausedProgress, 1f).apply {
            duration = remainTimeInMillis // 动画时长为剩余时长
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                progress = animation.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * 关闭的时候调用
     */
    fun cancelCountdown() {
        // Nulling both fields makes a later resumeCountdown take its restart branch from the reset
        // state.
        countDownTimer?.cancel()
        countDownTimer = null
        valueAnimator?.cancel()
        valueAnimator = null
        resetState()
        invalidate()
    }

    fun getRemainTime():Int{
        return (remainTimeInMillis / 1000).toInt()
    }

    fun isFinished() :Boolean{
        // True when either the arc is full or no time is left; right after setRemainingTime(0),
        // remainTimeInMillis is 0, so it returns true.
        return progress >= 1f || remainTimeInMillis <= 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The arc is inset by half the stroke width: a 100×120 view with stroke 11 gives radius
        // 44.5, and the backdrop radius of 50 spans the shorter side.
        val radius = (minOf(width, height) - strokeWidth) / 2
        val centerX = width / 2f
        val centerY = height / 2f
        canvas.drawCircle(centerX, centerY, radius + strokeWidth / 2, circleBgPaint)
        val sweepAngle = completeProgress.times(progress)
        canvas.drawArc(
            centerX - radius, centerY - radius,
            centerX + radius, centerY + radius,
            startAngle, sweepAngle,
            false, progressPaint
        )
    }

    fun pauseCountdown() {
        countDownTimer?.cancel()
        // The animator's duration was the remaining time when it started, so duration 30000 with
        // currentPlayTime 12000 leaves 18000. takeIf skips this when the animator is already
        // paused, so a second pause keeps the stored value.
        valueAnimator?.takeIf { it.isRunning && !it.isPaused }?.let {
            remainTimeInMillis = (it.duration - it.currentPlayTime).coerceAtLeast(0L)
        }
        countDownTimer = null // 销毁对象，防止残留引用
        valueAnimator?.pause()
    }

    fun resumeCountdown(timerListener: ((remainTime: Int) -> Unit)? = null, onFinish: (() -> Unit)? = null) {
        // 检查是否真的已经结束了（剩余时间为0），防止重复启动
        if (remainTimeInMillis <= 0) {
            onFinish?.invoke()
            return
        }

        // A paused animator keeps its own position, so only a new timer for the stored remainder
        // is needed.
        if (valueAnimator?.isPaused == true) {
            // 恢复动画
            valueAnimator?.resume()

            // 重启计时器（使用剩余的时间）
            val millisInFuture = remainTimeInMillis
            countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    remainTimeInMillis = millisUntilFinished
                    remainTime = (millisUntilFinished / 1000).toInt()
                    timerListener?.invoke(remainTime)
                }

                override fun onFinish() {
                    remainTimeInMillis = 0L
                    remainTime = 0
                    progress = 1f
                    invalidate()
                    timerListener?.invoke(remainTime)
                    onFinish?.invoke()
                }
            }.start()

        } else {
            // 如果 animator 被结束或者原本没启动，则重新初始化并开始
            // 这里的逻辑：更新 pausedProgress 为当前进度，然后启动内部方法
            pausedProgress = progress

            startInternalCountdown(timerListener, onFinish)
        }
    }

    fun setRemainingTime(seconds: Int) {
        // This only stores the total and resets state; no countdown starts until startCountdown,
        // and completeProgress keeps its last mode.
        durationInSeconds = seconds
        resetState()
        invalidate()
    }
}
