package com.lanvivio.base.data.bean.sky

/**
 * bidding 价格区间 (s, e)（元）对应的曝光时长 ts
 */
class BiddingCDItem(var s: Double = 0.0, var e: Double = 0.0, var ts: Int = 0)
