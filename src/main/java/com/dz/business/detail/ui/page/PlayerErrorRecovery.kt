/*
 * Seek and resume are posted to the pager, so they run on its UI thread after the reset returns
 * and read the position values at that moment.
 */
package com.dz.business.detail.ui.page

import kotlinx.coroutines.delay

/**
 * 播放器报错恢复：延迟 1 秒后上报错误、重置播放器，
 * 再在 vp 上定位到当前进度并恢复播放。
 */
internal suspend fun NewPlayDetailActivity.resetAfterPlayerError() {
    delay(1_000L)
    mViewModel.onPlayError("播放器报错")
    resetPlayer()
    mViewBinding.vp.post {
        seekPlayerTo(currentDuration)
        resumePlay(currentPosition, isFinished = true)
    }
}
