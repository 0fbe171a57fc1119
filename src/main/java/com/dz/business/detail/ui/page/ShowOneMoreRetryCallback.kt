/*
 * A no-argument form of the one-more dialog callback: it records a play event, clears the
 * temporary play lock, then retries playback.
 */
package com.dz.business.detail.ui.page

/**
 * “再看”弹窗回调
 */
class ShowOneMoreRetryCallback(private val activity: NewPlayDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.recordPlayEvent("再看弹窗出现")
        //清除临时播放锁
        activity.mViewModel.prepareResume()
        //重新尝试播放
        activity.checkResumePlay()
    }
}
