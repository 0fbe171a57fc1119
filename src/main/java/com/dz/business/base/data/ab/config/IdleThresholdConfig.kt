package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/**
 * AB config of idle-time preloading: the buffer threshold (s), the download ratio, tense play,
 * and the reward-ad preload thresholds.
 */
data class IdleThresholdConfig(
    var enable: Boolean = false,
    var bufferThreshold: Int = 0,
    var downloadRatio: Float = 0f,
    var isTensePlay: Boolean = false,
    var rewardAdConfig: RewardAdConfig? = null
) : BaseBean() {
    data class RewardAdConfig(
        var enable: Boolean = false,
        var adPreloadThresholdMedium: Int = 7,
        var adPreloadThresholdHeavy: Int = 15,
        var adPreloadMinUserLevel: Int = 1
    ) : BaseBean()
}
