/*
 * When the new-user guide dialog is clicked, takes the activity out of immersive mode and passes a
 * reason text.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.ui.BaseDialogComp

/**
 * 二级播放页 - 新手引导弹窗点击回调
 */
class ImmersiveTimerDialogCallback(
    private val activity: NewPlayDetailActivity
) : (BaseDialogComp<*, *>) -> Unit {

    override fun invoke(it: BaseDialogComp<*, *>) {
        activity.exitImmersiveMode(
            "点击新手引导弹窗"
        )
    }

}
