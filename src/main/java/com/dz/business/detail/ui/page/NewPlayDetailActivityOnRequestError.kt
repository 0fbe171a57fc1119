/*
 * Returns a callback that resets the view model session and, only while a request is still
 * pending, marks a performance-timer start and logs it.
 */
package com.dz.business.detail.ui.page

import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.monitor.PerfMonitor

internal fun NewPlayDetailActivity.onRequestErrorAction(): () -> Unit = {
    mViewModel.resetSession()
    if (mViewModel.isRequestPending()) {
        PerfMonitor.task("二级播放页api").mark("tag_request_time_start")
        LogUtil.logDebug("player_start_play_time_tag", "开始请求1131接口")
    }
}
