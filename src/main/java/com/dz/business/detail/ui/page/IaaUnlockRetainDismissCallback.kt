package com.dz.business.detail.ui.page

/**
 * IAA解锁留存弹窗消失回调：弹窗显示时试看层置为 26，消失后恢复。
 */
class IaaUnlockRetainDismissCallback(private val activity: NewPlayDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.videoViewHolder?.getPreviewUnlockLayer()?.setPreviewUIState(0)
    }
}
