package com.lanvivio.core.bidding.contract

import com.lanvivio.base.Sky.IAd

/**
 * 一次竞价计算的结果
 */
interface IFlowBiddingResult {
    var winnerAd: IAd?
    var desc: String
    var codeDesc: CodeDesc
    var action: Action
}

/**
 * 算法内部用的结果
 */
class FlowBiddingResult(
    override var action: Action,
    override var codeDesc: CodeDesc,
    override var winnerAd: IAd? = null,
    override var desc: String = codeDesc.desc,
) : IFlowBiddingResult
