/*
 * A single shared object: when the watch-task top notification shows, it sends the exposure event
 * and then removes the matching priority task.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.track.events.DzTrackEvents
import com.dz.platform.common.base.ui.dialog.PDialogComponent

/**
 * 看剧任务顶部通知弹窗回调
 */
object WelfareCountdownPopupCallback : (PDialogComponent<*>) -> Unit {

    override fun invoke(it: PDialogComponent<*>) {
        // 埋点上报-福利倒计时弹窗曝光
        DzTrackEvents.instance.discussOperationExposure()
            .adJumpBack("看剧任务顶部通知")
            .sourcePage("二级播放页")
            .track()
        // The task is removed by this string key, so the key has to match the one the task was
        // added under.
        PriorityTaskManager.removeTask(
            "welfare_top_notification"
        )
    }

}
