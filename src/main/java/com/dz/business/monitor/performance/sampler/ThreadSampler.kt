/*
 * Reads the thread count of the current process from the Threads line of /proc/self/status on each
 * collect. It writes that count and a running maximum into the MonitorRecord and times how long
 * this took. alertMessage compares the latest count with the configured threshold, so it reflects
 * the most recent collect.
 */
package com.dz.business.monitor.performance.sampler

import com.dz.business.base.data.bean.MonitorConfig
import com.dz.business.monitor.data.MonitorRecord
import com.dz.foundation.base.utils.LogUtil
import java.io.File
import java.io.IOException

/**
 * 线程数量采样器。
 *
 * 负责读取当前进程线程数并在超阈时告警。
 */
class ThreadSampler : MonitorSampler {

    override fun report(): String {
        return "[THREAD,${sampleCostMs}],"
    }

    var sampleCostMs = 0L

    var threadCount = 0
    var maxThreadCount = 0

    var sampleStartMs = 0L

    private var config: MonitorConfig?=null
    /**
     * 读取线程数量并写回性能记录。
     */
    override fun collect(record: MonitorRecord) {
        sampleStartMs = System.currentTimeMillis()
        // A missing file, a missing line, an unparsable number or an IOException all yield null,
        // which is stored as 0 and never raises the maximum.
        threadCount = readThreadCount() ?: 0
        if (threadCount > maxThreadCount) {
            maxThreadCount = threadCount
        }

        record.threadCount = threadCount
        record.maxThreadCount = maxThreadCount

        sampleCostMs = System.currentTimeMillis() - sampleStartMs
    }
    override fun alertMessage(): String {
        val cfg = config
        // Without a config the threshold is 600; at or below it, the MonitorSampler default
        // message is returned.
        if (threadCount > (cfg?.threadCountThreshold ?: 600)) {
            return "[threadCount," + threadCount + "],"
        }
        return super.alertMessage()
    }

    override fun setConfig(config: MonitorConfig) {
        this.config = config
    }
    private fun readThreadCount(): Int? {
        return try {
            val f = File("/proc/self/status")
            if (!f.exists()) {
                LogUtil.logInfo("monitor_performance", "/proc/self/status 文件不存在，无法获取线程数")
                return null
            }

            val threadLine = f.readLines().find { it.startsWith("Threads:") }
            if (threadLine == null) {
                LogUtil.logInfo("monitor_performance", "/proc/self/status 中未找到 Threads 字段")
                return null
            }

            // 格式: "Threads:\t123"
            val parts = threadLine.split("\\s+".toRegex())
            val threadCount = parts[1].toIntOrNull()
            if (threadCount == null) {
                LogUtil.logInfo("monitor_performance", "线程数解析失败: $threadLine")
                return null
            }
            threadCount
        } catch (e: IOException) {
            LogUtil.logInfo("monitor_performance", "Thread sampler /proc/self/status 失败:" + e.message)
            null
        }
    }
}
