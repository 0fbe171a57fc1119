/*
 * When the portrait menu dialog opens, sets dramaListSwitching, passes true to
 * setPlayerPlayEnabled and sets the playing state to false with a reason. MenuDialogCloseCallback
 * sets all three values back.
 */
package com.dz.business.detail.ui.page

import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.base.ui.dialog.PDialogComponent

/**
 * 竖屏菜单弹窗打开回调
 */
class MenuDialogOpenCallback(
    private val activity: NewPlayDetailActivity
) : (PDialogComponent<*>) -> Unit {

    override fun invoke(it: PDialogComponent<*>) {
        LogUtil.d(
            "loop_play_tag", "设置循环播放"
        )
        activity.dramaListSwitching = true
        activity.setPlayerPlayEnabled(true)
        activity.setPlayingState(false, "显示竖屏菜单弹窗")
    }

}
