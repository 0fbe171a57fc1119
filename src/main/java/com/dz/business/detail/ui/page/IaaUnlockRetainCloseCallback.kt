/*
 * Runs when the IAA retain dialog is closed without unlocking. It asks the view model to report
 * action 5 for the scene, logs it, then sends an operation click event with the same scene and
 * extra parameter.
 */
package com.dz.business.detail.ui.page

import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.LogUtil

/**
 * IAA解锁留存弹窗关闭回调
 */
class IaaUnlockRetainCloseCallback(
    private val activity: NewPlayDetailActivity,
    private val scence: String,
    private val coinInfoExtParam: String
) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.reportIaaRetainAction(5, scence)
        LogUtil.d("iAA_unlock","iAA弹窗关闭，调用1141接口上报")

        // 埋点上报-iAA集数挽留弹窗放弃解锁点击
        DzTrackEvents.instance.operationClick()
            .adJumpBack("IAA集数挽留弹窗点击放弃解锁")
            .clickScene(scence)
            .extParam(coinInfoExtParam)
            .track()
    }
}
