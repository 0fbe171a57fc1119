package com.lanvivio.core.bidding.contract

/**
 * 二次请求的层范围与价格区间（分）：只请求价格在 (minEcpmCent, maxEcpmCent] 的代码位。
 */
data class SecondLayerRequestInfo(val startLayer: Int, val endLayer: Int, val minEcpmCent: Int, val maxEcpmCent: Int)
