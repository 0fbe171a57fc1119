package com.lanvivio.base.data.showparam

/**
 * 激励视频展示参数：业务位置、任务请求 id 和激励提示文案。
 */
class RewardSkyShowParam {
    var adPos: String? = null
    var adReqId: String? = null
    var incentiveAdToast: String? = null
    /** Whether the ad tells the user why no reward was given (an early close). */
    private var showNoRewardReasonToast: Boolean = true

    fun setShowNoRewardReasonToast(show: Boolean) {
        showNoRewardReasonToast = show
    }

    override fun toString(): String = "RewardSkyShowParam(adPos=$adPos, adReqId=$adReqId, incentiveAdToast=$incentiveAdToast)"
}
