package com.lanvivio.core.bidding.contract

import com.lanvivio.base.Sky.Sky

/**
 * 瀑布流竞价算法：在广告返回、层超时、总超时、异常时给出下一步
 */
interface IFlowBiddingAlgo {
    fun computeBiddingStateWhenAdReturn(sky: Sky<*, *>): IFlowBiddingResult

    fun computeBiddingStateWhenLayerTimeout(): IFlowBiddingResult

    fun computeBiddingStateWhenTotalTimeout(): IFlowBiddingResult

    fun computeWinnerWhenError(): IFlowBiddingResult
}
