/*
 * Measures this process's CPU usage by reading the utime and stime tick counters from
 * /proc/self/stat on each collect call and dividing the tick growth since the previous call by the
 * wall time elapsed. The result goes through PerformanceUtils.formatRate and is written, with a
 * running maximum, into the MonitorRecord passed in. The previous ticks and timestamp are kept in
 * fields, so the rate only means something from the second call onward. alertMessage reflects
 * whatever the latest collect stored.
 */
package com.dz.business.monitor.performance.sampler

import com.dz.business.base.data.bean.MonitorConfig
import com.dz.business.monitor.data.MonitorRecord
import com.dz.business.monitor.performance.PerformanceUtils
import android.system.Os
import android.system.OsConstants
import java.io.RandomAccessFile

/**
 * CPU 采样器。
 *
 * 负责读取进程 CPU 使用情况，并根据阈值产出告警。
 */
class CpuSampler : MonitorSampler {
    private var config: MonitorConfig? = null

    override fun report(): String {
        return "[CPU,${sampleCostMs}],"
    }

    /**
     * Milliseconds from the start of collect to the timestamp taken after reading the file; it
     * keeps its old value if the sample throws.
     */
    var sampleCostMs = 0L

    private val statPath = "/proc/self/stat"

    //CPU
    var lastUserTicks: Long = 0L
    var lastSystemTicks: Long = 0L
    var lastSampleTimeMs: Long = 0L
    var cpuRate: Float = 0f
    var maxCpuRate: Float = 0f

    /**
     * 读取进程当前 CPU 使用率。
     *
     * 通过 `/proc/self/stat` 相邻两次采样的 CPU tick 差值计算使用率。
     */
    override fun collect(record: MonitorRecord) {
        // Any failure while opening, reading or parsing the stat line is swallowed here, leaving
        // cpuRate, maxCpuRate and the record unchanged.
        runCatching {
            //获取当前时间戳
            val sampleStartMs = System.currentTimeMillis()
            var newCpuRate = 0f
            val file = RandomAccessFile(statPath, "r")
            file.use {
                val line = file.readLine()
                val parts = line.split(" ")
                // Indices 13 and 14 are the utime and stime fields of the space-separated stat
                // line, both counted in clock ticks.
                if (parts.size >= 15) {
                    val userTicks = parts[13].toLong()
                    val systemTicks = parts[14].toLong()

                    val now = System.currentTimeMillis()
                    // On the first sample the baseline is set to the current values, so both
                    // deltas and the time gap are zero and the rate comes out as 0.
                    if (lastSampleTimeMs == 0L) {
                        lastUserTicks = userTicks
                        lastSystemTicks = systemTicks
                        lastSampleTimeMs = now
                    }

                    val deltaUser = userTicks - lastUserTicks
                    val deltaSystem = systemTicks - lastSystemTicks
                    val deltaTime = now - lastSampleTimeMs

                    lastUserTicks = userTicks
                    lastSystemTicks = systemTicks
                    lastSampleTimeMs = now

                    // Example: ticks move from 100+50 to 130+60 over 1000 ms; at 100 ticks per
                    // second that is 400 ms of CPU time, giving 400/1000*100 = 40.0.
                    newCpuRate = if (deltaTime > 0) {
                        (deltaUser + deltaSystem) * 1000f / Os.sysconf(OsConstants._SC_CLK_TCK) / deltaTime * 100
                        // 百分比
                    } else 0f
                } else {
                    // 字段不足，仅更新采样时间
                    lastSampleTimeMs = System.currentTimeMillis()
                }
                cpuRate = PerformanceUtils.formatRate(newCpuRate)
            }
            record.cpuRate = cpuRate
            if (cpuRate > maxCpuRate) {
                maxCpuRate = cpuRate
            }
            record.maxCpuRate = maxCpuRate
            sampleCostMs = lastSampleTimeMs - sampleStartMs
        }
    }

    /**
     * 返回 CPU 超阈告警。
     */
    override fun alertMessage(): String {
        var msg = ""
        val cfg = config ?: return msg
        if (cpuRate > cfg.cpuRateThreshold) {
            msg = "[CpuRate," + cpuRate + "],"
        }
        return msg
    }

    override fun setConfig(config: MonitorConfig) {
        this.config = config
    }
}
