package com.lanvivio.base.data.showparam

/**
 * 激励视频展示参数：业务位置、任务请求 id 和激励提示文案。
 */
class RewardSkyShowParam {
    var adPos: String? = null
    var adReqId: String? = null
    var incentiveAdToast: String? = null

    override fun toString(): String = "RewardSkyShowParam(adPos=$adPos, adReqId=$adReqId, incentiveAdToast=$incentiveAdToast)"
}
