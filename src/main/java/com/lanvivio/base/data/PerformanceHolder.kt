package com.lanvivio.base.data

import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.data.cache.AdBufferManager

/**
 * 一次竞价的性能数据：竞价开始时间，竞胜时的层、耗时、参与者数量与超时配置。
 * 竞胜者的 extraMap["PERFORMANCE_DATA"] 保存它，业务上报时读取 respInfo 与 showCloseInfo。
 */
class PerformanceHolder {
    private var biddingStartMs: Long = 0
    var respInfo: RespMonitorInfo? = null
        private set
    val showCloseInfo: ShowCloseMonitorInfo = ShowCloseMonitorInfo()

    fun biddingStart() {
        biddingStartMs = System.currentTimeMillis()
    }

    fun biddingSuccess(layer: Int, winner: Sky<*, *>, collection: AdBufferManager.BiddingCollection, layerTimeoutMs: Int, totalTimeoutMs: Int) {
        respInfo = RespMonitorInfo(
            layer = layer,
            costMs = if (biddingStartMs > 0) System.currentTimeMillis() - biddingStartMs else 0,
            winnerRespMs = winner.endRequestTime - winner.startRequestTime,
            bidderCount = collection.ads.size,
            layerTimeoutMs = layerTimeoutMs,
            totalTimeoutMs = totalTimeoutMs,
        )
    }
}
