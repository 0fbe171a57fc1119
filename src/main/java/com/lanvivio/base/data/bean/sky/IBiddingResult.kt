package com.lanvivio.base.data.bean.sky

import com.lanvivio.base.data.bean.AdBiddingLossReason

/**
 * 能单独收到竞价结果的素材（渠道按素材回传输赢）
 */
interface IBiddingResult {
    fun setWin()

    fun setLoss(reason: AdBiddingLossReason)
}
