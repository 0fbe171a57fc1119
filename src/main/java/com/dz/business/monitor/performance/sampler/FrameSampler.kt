/*
 * Counts frames and detects long gaps between them by posting a Choreographer frame callback that
 * re-posts itself every frame once start has been called. Each callback appends a wall-clock
 * timestamp. When the gap since the previous frame exceeds the freeze threshold, it also adds a
 * FreezeRecord. fillRecord later turns these two queues into FPS and freeze figures on a
 * MonitorRecord, and stop removes the callback and empties both queues.
 */
package com.dz.business.monitor.performance.sampler

import android.view.Choreographer
import com.dz.business.base.data.bean.MonitorConfig
import com.dz.business.monitor.data.MonitorRecord

/**
 * 帧率与卡顿采样器。
 *
 * 通过 `Choreographer` 监听帧回调，估算 FPS、冻结次数与单次最大冻结时长。
 */
class FrameSampler {

    data class FreezeRecord(
        val timestampMs: Long,
        val durationMs: Long
    )

    private val freezes = ArrayDeque<FreezeRecord>()

    private var choreographer: Choreographer? = null
    private var lastFrameTimeMs: Long = 0L

    private var config: MonitorConfig?=null

    private val frameTimes = ArrayDeque<Long>()

    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            val nowMs = frameTimeNanos / 1_000_000L
            if (lastFrameTimeMs != 0L) {
                val duration = nowMs - lastFrameTimeMs
                // Without a config the threshold is 100 ms; the queue keeps at most 30 entries and
                // drops the oldest first.
                if (duration > (config?.freezeThreshold ?: 100L)) {
                    if (freezes.size >= 30) {
                        freezes.removeFirstOrNull()
                    }
                    freezes.add(FreezeRecord(nowMs, duration))
                }
            }
            lastFrameTimeMs = nowMs

            // 记录帧时间
            frameTimes.add(System.currentTimeMillis())

            // 下一帧
            choreographer?.postFrameCallback(this)
        }
    }

    /**
     * 将采样到的 FPS 与卡顿统计回写到性能记录。
     */
    fun fillRecord(record: MonitorRecord) {
        if (frameTimes.isEmpty()) return

        val total = frameTimes.size
        val span = frameTimes.last() - frameTimes.first()
        if (span <= 0) return
        // Example: 120 timestamps spanning 2000 ms give 120 / 2000 * 1000 = 60. Both early returns
        // leave frameTimes untouched, so those timestamps carry into the next call.
        val fps = (total.toFloat() / span * 1000).toInt()

        record.fps = fps
        // Freeze stats are written and the freezes cleared only when there are more than two
        // freezes. The timestamps are cleared on every call, so fps covers the frames since the
        // last call.
        if (freezes.size > 2) {
            record.freezeCount = freezes.size
            record.maxFreezeMs = freezes.maxOfOrNull { it.durationMs } ?: 0

            freezes.clear()
        }
        frameTimes.clear()
    }

    fun setConfig(config: MonitorConfig) {
        this.config = config
    }

    /**
     * 开始接收帧回调并准备采样环境。
     */
    fun start() {
        // Guarding on choreographer makes repeated start calls a no-op. getInstance returns the
        // calling thread's Choreographer, so this must run on a thread with a Looper.
        if (choreographer == null) {
            choreographer = Choreographer.getInstance()
            lastFrameTimeMs = 0L
            freezes.clear()
            frameTimes.clear()
            choreographer?.postFrameCallback(frameCallback)
        }
    }

    /**
     * 停止帧采样并注销帧回调。
     */
    fun stop() {
        choreographer?.removeFrameCallback(frameCallback)
        choreographer = null
        freezes.clear()
        frameTimes.clear()
    }
}
