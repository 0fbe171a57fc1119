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

    private val tick = object : Runnable {
        override fun run() {
            if (cancelled) return
            val left = stopAt - SystemClock.elapsedRealtime()
            if (left <= 0) {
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
        handler.removeCallbacks(tick)
        if (millisInFuture <= 0) {
            onFinish()
            return this
        }
        stopAt = SystemClock.elapsedRealtime() + millisInFuture
        handler.post(tick)
        return this
    }

    fun cancel() {
        cancelled = true
        handler.removeCallbacks(tick)
    }
}
