package com.dz.business.welfare.interfaces

import com.dz.business.welfare.data.TaskReportResult

/**
 * 播放时长上报的结果回调。
 */
interface WelfareTaskCallback {
    fun onSuccess(result: TaskReportResult?)

    fun onFail(message: String?)
}
