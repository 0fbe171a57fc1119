package com.lanvivio.core.bidding

import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.data.cache.AdCacheProvider
import com.lanvivio.base.util.UpLoadLog
import com.lanvivio.core.bidding.contract.Action
import com.lanvivio.core.bidding.contract.CodeDesc
import com.lanvivio.core.bidding.contract.FlowBiddingResult
import com.lanvivio.core.bidding.contract.IFlowBiddingAlgo
import com.lanvivio.core.bidding.contract.IFlowBiddingResult
import com.lanvivio.core.bidding.contract.LayerLoadState

/**
 * 逐层瀑布流：一层全部返回（或层超时）后，当前层及以上的缓存里价格最高的胜出；
 * 都没有就请求下一层，最后一层仍没有则失败。本层已返回的最高价不低于下一层保底最高价时，不必等本层其余广告。
 */
open class FlowBiddingAlgo(
    protected val cacheProvider: AdCacheProvider,
    protected val state: LayerLoadState,
    private val loaderHash: Int,
) : IFlowBiddingAlgo {

    protected fun winnerOrNext(): IFlowBiddingResult {
        val best = cacheProvider.aboveLayerMaxEcpmAd()
        return when {
            best != null -> FlowBiddingResult(Action.Winner, CodeDesc.CODE_WINNER, best)
            state.isLastLayer() || state.isAllTimeOut() -> FlowBiddingResult(Action.NoWinner, CodeDesc.CODE_NO_FILL)
            else -> nextLayer()
        }
    }

    protected open fun nextLayer(): IFlowBiddingResult = FlowBiddingResult(Action.RequestNextLayer, CodeDesc.CODE_NEXT_LAYER)

    override fun computeBiddingStateWhenAdReturn(sky: Sky<*, *>): IFlowBiddingResult {
        if (state.hasWinResult()) return FlowBiddingResult(Action.Wait, CodeDesc.CODE_WAIT)
        if (state.currLayerAdsAllReturned()) return winnerOrNext()
        val filled = state.currLayerDynamicMaxEcpmFilledAd()
        // 本层已返回的最高价不低于本层与下一层保底的最高价时，剩下的广告不可能更高
        if (filled != null && state.currLayerBiddingAdsAllReturn() &&
            filled.getBidEcpmYuan() >= maxOf(state.currLayerGuaranteeMaxEcpm(), state.nextLayerGuaranteeMaxEcmp())
        ) {
            UpLoadLog.i("SkyLoader", "提前竞胜 hash:$loaderHash ecpm:${filled.getBidEcpmYuan()}")
            return winnerOrNext()
        }
        return FlowBiddingResult(Action.Wait, CodeDesc.CODE_WAIT)
    }

    override fun computeBiddingStateWhenLayerTimeout(): IFlowBiddingResult {
        if (state.hasWinResult()) return FlowBiddingResult(Action.Wait, CodeDesc.CODE_WAIT)
        return winnerOrNext()
    }

    override fun computeBiddingStateWhenTotalTimeout(): IFlowBiddingResult {
        val best = cacheProvider.maxEcpmAd()
        return if (best != null) FlowBiddingResult(Action.Winner, CodeDesc.CODE_WINNER, best)
        else FlowBiddingResult(Action.NoWinner, CodeDesc.CODE_TOTAL_TIMEOUT)
    }

    override fun computeWinnerWhenError(): IFlowBiddingResult {
        val best = cacheProvider.maxEcpmAd()
        return if (best != null) FlowBiddingResult(Action.Winner, CodeDesc.CODE_WINNER, best)
        else FlowBiddingResult(Action.NoWinner, CodeDesc.CODE_ERROR)
    }
}
