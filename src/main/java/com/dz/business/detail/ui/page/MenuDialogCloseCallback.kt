/*
 * Runs when the portrait menu closes and undoes MenuDialogOpenCallback: it clears
 * dramaListSwitching, passes false to setPlayerPlayEnabled and sets the playing state back to
 * true.
 */
package com.dz.business.detail.ui.page

/**
 * 竖屏菜单弹窗关闭回调
 */
class MenuDialogCloseCallback(
    private val activity: NewPlayDetailActivity
) : () -> Unit {

    override fun invoke() {
        activity.dramaListSwitching = false
        activity.setPlayerPlayEnabled(false)
        activity.setPlayingState(true, "关闭竖屏菜单弹窗")
    }

}
