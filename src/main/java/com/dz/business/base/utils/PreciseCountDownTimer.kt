package com.dz.business.base.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A count-down on the main thread whose ticks are scheduled from the start time, so a late tick
 * does not push the later ones back. start() begins it, cancel() stops it; onFinish runs once
 * when the time is up.
 */
abstract class PreciseCountDownTimer(
    private val millisInFuture: Long,
    private val countDownInterval: Long
) {
    private val handler = Handler(Looper.getMainLooper())
    private var stopAt = 0L
    private var cancelled = false
    private var running = false
    private var finished = false
    private var paused = false
    private var pausedLeft = 0L

    private val tick = object : Runnable {
        override fun run() {
            if (cancelled) return
            val left = stopAt - SystemClock.elapsedRealtime()
            if (left <= 0) {
                running = false
                finished = true
                onFinish()
                return
            }
            onTick(left)
            val delay = if (countDownInterval <= 0) left else minOf(left, countDownInterval - (millisInFuture - left) % countDownInterval)
            handler.postDelayed(this, delay)
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    open fun start(): PreciseCountDownTimer {
        cancelled = false
        paused = false
        finished = false
        handler.removeCallbacks(tick)
        if (millisInFuture <= 0) {
            finished = true
            onFinish()
            return this
        }
        running = true
        stopAt = SystemClock.elapsedRealtime() + millisInFuture
        handler.post(tick)
        return this
    }

    fun cancel() {
        cancelled = true
        running = false
        paused = false
        handler.removeCallbacks(tick)
    }

    fun isRunning(): Boolean = running

    fun isFinished(): Boolean = finished

    fun isPaused(): Boolean = paused

    /** Stops the count where it is; resume() goes on with the time that was left. */
    fun pause() {
        if (!running) return
        pausedLeft = (stopAt - SystemClock.elapsedRealtime()).coerceAtLeast(0)
        handler.removeCallbacks(tick)
        running = false
        paused = true
    }

    fun resume() {
        if (!paused || cancelled) return
        paused = false
        running = true
        stopAt = SystemClock.elapsedRealtime() + pausedLeft
        handler.post(tick)
    }
}
