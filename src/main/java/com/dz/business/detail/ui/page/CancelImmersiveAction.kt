/*
 * Leaves immersive viewing by setting the view model's play mode to NORMAL, after logging the
 * scene. This happens only when the current chapter's isCharge is 0 or 2, or VIP access holds.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.detail.enums.PlayMode
import com.dz.foundation.base.utils.LogUtil

/**
 * 取消沉浸式看剧
 */
internal class CancelImmersiveAction(
    private val scene: String,
    private val activity: NewPlayDetailActivity
) : () -> Unit {
    override fun invoke() {
        LogUtil.logDebug("player_immersive", "沉浸式看剧已取消！ scene:$scene")
        // A null current chapter fails both isCharge checks, so without VIP access the play mode
        // stays unchanged.
        if (
            activity.mViewModel.currentChapter?.isCharge != 0 &&
            activity.mViewModel.currentChapter?.isCharge != 2 &&
            !CommInfoUtil.isVipAccessible()
        ) {
            return
        }
        activity.mViewModel.setPlayMode2(PlayMode.NORMAL)
    }
}
