package com.dz.business.monitor.data

/**
 * 一次性能采样的结果：CPU 占用（%）、帧率与卡顿、线程数，以及本次监控期间的峰值。
 */
data class MonitorRecord(
    var cpuRate: Float = 0f,
    var maxCpuRate: Float = 0f,
    var fps: Int = 0,
    var freezeCount: Int = 0,
    var maxFreezeMs: Long = 0,
    var threadCount: Int = 0,
    var maxThreadCount: Int = 0
)
