package com.lanvivio.base.data.bean

import com.lanvivio.base.data.bean.sky.BiddingCDItem

/**
 * 聚合服务端返回的位序：series 为按层排列的策略，其余为本次请求的总体配置。
 */
class AdStrategyMatrixBean {
    var sid: String? = null
    var trace_id: String? = null
    var btr: String? = null
    var series: List<List<StrategyBean>>? = null
    var timeout_ms: Int? = 0
    var total_timeout_ms: Long = 3000
    var layer_timeout_ms: List<Long>? = null
    var bidding_strategy: Int = 0
    var juheType: String? = null
    var juheTypeStr: String? = "0"
    var pd_ceil_price_cent: Int = 0
    var pd_price_layer: Int = 0
    var imp_ts_cfg: List<BiddingCDItem>? = null
    var ext: Ext? = null

    /** A shallow copy: a load filters the series of its own copy, the cached bean keeps them all. */
    fun copy() = AdStrategyMatrixBean().also {
        it.sid = sid; it.trace_id = trace_id; it.btr = btr; it.series = series; it.timeout_ms = timeout_ms
        it.total_timeout_ms = total_timeout_ms; it.layer_timeout_ms = layer_timeout_ms
        it.bidding_strategy = bidding_strategy; it.juheType = juheType; it.juheTypeStr = juheTypeStr
        it.pd_ceil_price_cent = pd_ceil_price_cent; it.pd_price_layer = pd_price_layer; it.imp_ts_cfg = imp_ts_cfg; it.ext = ext
    }

    class Ext {
        var rtr: List<String>? = null
    }
}
