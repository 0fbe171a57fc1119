package com.lanvivio.core.bidding

import com.lanvivio.base.data.cache.AdCacheProvider
import com.lanvivio.core.bidding.contract.Action
import com.lanvivio.core.bidding.contract.CodeDesc
import com.lanvivio.core.bidding.contract.FlowBiddingResult
import com.lanvivio.core.bidding.contract.IFlowBiddingResult
import com.lanvivio.core.bidding.contract.LayerLoadState

/**
 * 先竞价后探高：第一层（bidding 层）没有胜出时，按第一层的最高出价算出要跳到的层和价格区间
 * （LayerLoadState.computeSecondLayerRequestInfo 会直接设置当前层），之后与逐层瀑布流相同。
 */
class FlowBiddingAlgo2(cacheProvider: AdCacheProvider, state: LayerLoadState, loaderHash: Int) :
    FlowBiddingAlgo(cacheProvider, state, loaderHash) {

    override fun nextLayer(): IFlowBiddingResult {
        if (state.currLayerNum() == 0) {
            val info = state.computeSecondLayerRequestInfo(cacheProvider.aboveLayerMaxEcpm())
            if (info != null) return FlowBiddingResult(Action.JumpNextLayer, CodeDesc.CODE_NEXT_LAYER)
        }
        return super.nextLayer()
    }
}
