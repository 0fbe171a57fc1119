/*
 * Builds a task refresh request from the task action, task id and urgeMoreVer, with cm added only
 * when non-null, and returns itself for chaining.
 */
package com.dz.business.web.network

import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.welfare.data.RefreshTaskDataBean
import com.dz.foundation.base.meta.putParam

class RefreshTaskRequest : BaseDataRequest<HttpResponseModel<RefreshTaskDataBean>>() {

    fun withTask(
        taskAction: Int,
        taskId: Int,
        urgeMoreVer: Int,
        cm: Int?,
    ): RefreshTaskRequest {
        this.putParam("taskAction", taskAction)
        this.putParam("urgeMoreVer", urgeMoreVer)
        this.putParam("taskId", taskId)
        if (cm != null) {
            this.putParam("cm", cm)
        }
        // The userAgent key carries the access token from AppSettings, not a browser user agent
        // string.
        this.putParam("userAgent", AppSettings.instance.getAccessToken())

        return this
    }
}
