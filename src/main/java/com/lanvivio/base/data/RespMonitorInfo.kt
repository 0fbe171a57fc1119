package com.lanvivio.base.data

/**
 * 竞价结果的耗时信息
 */
data class RespMonitorInfo(
    val layer: Int,
    val costMs: Long,
    val winnerRespMs: Long,
    val bidderCount: Int,
    val layerTimeoutMs: Int,
    val totalTimeoutMs: Int,
)
