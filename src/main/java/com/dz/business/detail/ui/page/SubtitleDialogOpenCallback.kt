/*
 * When the subtitle font dialog opens, logs it, sets dramaListSwitching, passes true to
 * setPlayerPlayEnabled and sets the playing state to false with a reason.
 * SubtitleDialogCloseCallback reverses all three.
 */
package com.dz.business.detail.ui.page

import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.base.ui.dialog.PDialogComponent

/**
 * 字体弹窗开启回调
 */
class SubtitleDialogOpenCallback(
    private val activity: NewPlayDetailActivity
) : (PDialogComponent<*>) -> Unit {

    override fun invoke(it: PDialogComponent<*>) {
        LogUtil.d(
            "loop_play_tag", "显示字体弹窗"
        )
        activity.dramaListSwitching = true
        activity.setPlayerPlayEnabled(true)
        activity.setPlayingState(false, "显示字体弹窗")
    }

}
