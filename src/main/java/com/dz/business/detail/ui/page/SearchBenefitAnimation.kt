/*
 * Waits two seconds, then shows a coin reward toast for a search task.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.detail.intent.VideoListIntent
import com.dz.business.welfare.data.TaskReportResult
import com.dz.platform.common.toast.ToastManager
import kotlinx.coroutines.delay

/**
 * 延迟2秒后提示搜索任务奖励
 */
internal suspend fun NewPlayDetailActivity.playSearchBenefitAnimation(taskReportResult: TaskReportResult) {
    // Suspends here; cancelling the coroutine skips the toast.
    delay(2000)
    // Award types 1 and 2 use the reported award amount; any other type uses the route intent's
    // searchTask.
    if (taskReportResult.searchTaskAwardType == 1 || taskReportResult.searchTaskAwardType == 2) {
        ToastManager.show("恭喜解锁超级福利，${taskReportResult.searchTaskAward}金币已到账,请到福利页中领取")
    } else {
        val infoIntent = mViewModel.getRouteIntent() as VideoListIntent?
        val searchTask = infoIntent?.searchTask
        ToastManager.show("${searchTask?.searchAward}金币已到账，继续看剧再得${searchTask?.award}金币")
    }
}
