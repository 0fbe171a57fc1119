package com.dz.business.detail.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.dz.foundation.base.utils.LogUtil

/**
 * A countdown of the player's bottom banner ("轮播" between two ads, "重试" after a failed load), in
 * seconds; it pauses and resumes with the page and calls its finish listener on the main thread.
 */
class BannerAdTimeUtil(private val name: String) {
    private val handler = Handler(Looper.getMainLooper())
    private var onFinish: (() -> Unit)? = null
    private var remainingMs = 0L
    private var scheduledAt = 0L
    private var running = false
    private var paused = false

    private val finish = Runnable {
        running = false
        paused = false
        LogUtil.d("NBAP_detail_banner_ad_tag", "计时器 '$name' 结束")
        onFinish?.invoke()
    }

    fun setOnFinishListener(listener: () -> Unit) {
        onFinish = listener
    }

    fun start(seconds: Int?) {
        stop()
        remainingMs = (seconds ?: 0) * 1000L
        running = true
        schedule()
    }

    fun stop() {
        handler.removeCallbacks(finish)
        running = false
        paused = false
    }

    fun cancel() = stop()

    fun pause() {
        if (!running || paused) return
        handler.removeCallbacks(finish)
        remainingMs -= SystemClock.uptimeMillis() - scheduledAt
        paused = true
    }

    fun resume() {
        if (!running || !paused) return
        paused = false
        schedule()
    }

    /** Counting down, or paused before its end. */
    fun isRunning(): Boolean = running

    fun isStopped(): Boolean = !running

    private fun schedule() {
        scheduledAt = SystemClock.uptimeMillis()
        handler.postDelayed(finish, remainingMs.coerceAtLeast(0L))
    }
}
