package com.lanvivio.base.data.bean.sky

/**
 * 按 bidding 返回的价格（分）写入策略价格（元）
 */
fun StrategyInfo.setBiddingEcpm(ecpmCent: Long) {
    ecpmYuanStr = (ecpmCent / 100.0).toString()
}
