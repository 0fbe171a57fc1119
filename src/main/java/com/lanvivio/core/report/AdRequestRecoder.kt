package com.lanvivio.core.report

/**
 * 最近一次广告请求的状态（调试与上报用）
 */
object AdRequestRecoder {
    @Volatile
    var requesting = false

    @Volatile
    var recentReqTime: Long = 0

    @Volatile
    var recentReqAdPos: String? = null
}
