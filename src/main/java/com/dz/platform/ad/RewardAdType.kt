package com.dz.platform.ad

/** The kinds of reward ad a reward request may be filled with: a reward video or a reward feed (draw) ad. */
enum class RewardAdType {
    REWARD_VIDEO,
    REWARD_FEED,
}
