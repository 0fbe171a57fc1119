package com.dz.business.search.util

/** Whether the novel/audio result page's receive-reward tip may show now (set by the pages, read on their return). */
object SearchStateUtil {
    var rewardTipActive: Boolean = false
        private set

    fun updateRewardTipState(active: Boolean) {
        rewardTipActive = active
    }

    fun setRewardTipActive(active: Boolean) = updateRewardTipState(active)
}
