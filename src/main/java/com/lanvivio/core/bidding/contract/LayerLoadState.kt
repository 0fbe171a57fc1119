package com.lanvivio.core.bidding.contract

import com.lanvivio.base.Sky.IAd

/**
 * 加载器当前的层状态，竞价算法据此决策
 */
interface LayerLoadState {
    fun currLayerNum(): Int

    fun hasWinResult(): Boolean

    fun isLastLayer(): Boolean

    fun isAllTimeOut(): Boolean

    fun currLayerGuaranteeMaxEcpm(): Double

    fun nextLayerGuaranteeMaxEcmp(): Double

    fun currLayerAdsAllReturned(): Boolean

    fun currLayerBiddingAdsAllReturn(): Boolean

    fun currLayerDynamicMaxEcpmFilledAd(): IAd?

    fun computeSecondLayerRequestInfo(tbEcpm: Double): SecondLayerRequestInfo?
}
