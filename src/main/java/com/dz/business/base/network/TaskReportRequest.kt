/*
 * Builds a task report with action 108 and adds the duration and source only when the inputs
 * allow.
 */
package com.dz.business.base.network

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.TaskReportResult
import com.dz.foundation.base.meta.putInt
import com.dz.foundation.base.meta.putLong
import com.dz.foundation.base.meta.putString

/** 上报未观看完书的时长 */

class TaskReportRequest : BaseDataRequest<HttpResponseModel<TaskReportResult?>>() {

    fun withReadParams(bookId: String?, chapterId: String?): TaskReportRequest {
        putInt("action", 108)
        // The stored duration is sent only when bookId is null or blank; bookId itself is never
        // sent.
        if (bookId.isNullOrBlank()) {
            putLong("listenReadDuration", AppSettings.instance.entryKey217)
        }
        // An empty chapterId is still sent as source; only null skips it.
        if (chapterId != null) {
            putString("source", chapterId)
        }
        return this
    }

}
