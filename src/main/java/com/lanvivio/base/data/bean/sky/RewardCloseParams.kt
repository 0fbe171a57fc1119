package com.lanvivio.base.data.bean.sky

/**
 * 激励视频关闭时的信息：是否发奖，及完成任务要求的时长（秒）。
 */
class RewardCloseParams(val isRewarded: Boolean, val rewardSeconds: Int = 0) {
    /** 奖励规则描述，上报用 */
    fun generateRewardDescription(): String =
        if (rewardSeconds > 0) "观看${rewardSeconds}秒" + (if (isRewarded) "已发奖" else "未发奖")
        else if (isRewarded) "已发奖" else "未发奖"

    override fun toString(): String = "RewardCloseParams(isRewarded=$isRewarded, rewardSeconds=$rewardSeconds)"
}
