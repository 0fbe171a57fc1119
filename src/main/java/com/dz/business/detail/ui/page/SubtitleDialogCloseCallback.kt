/*
 * When the subtitle font dialog closes, logs it, clears dramaListSwitching, passes false to
 * setPlayerPlayEnabled and sets the playing state back to true. This reverses
 * SubtitleDialogOpenCallback.
 */
package com.dz.business.detail.ui.page

import com.dz.foundation.base.utils.LogUtil

/**
 * 字体弹窗关闭回调
 */
class SubtitleDialogCloseCallback(
    private val activity: NewPlayDetailActivity
) : () -> Unit {

    override fun invoke() {
        LogUtil.d(
            "loop_play_tag", "关闭字体弹窗"
        )
        activity.dramaListSwitching = false
        activity.setPlayerPlayEnabled(false)
        activity.setPlayingState(true, "关闭字体弹窗")
    }

}
