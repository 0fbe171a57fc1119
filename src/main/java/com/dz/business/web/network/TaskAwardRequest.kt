/*
 * Builds a task award request. taskAction, taskId and the access token under userAgent are always
 * sent; cm, awardVideoToken, sourceAction and adRequestId default to null and are sent only when
 * given.
 */
package com.dz.business.web.network

import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.web.data.TaskCard
import com.dz.foundation.base.meta.putParam

class TaskAwardRequest : BaseDataRequest<HttpResponseModel<TaskCard>>() {

    fun withTaskAward(
        taskAction: Int,
        taskId: Int,
        sourceAction: Int? = null,
        cm: Int? = null,
        awardVideoToken: String? = null,
        adRequestId: String? = null
    ): TaskAwardRequest {
        // Example: withTaskAward(1, 5) sends only taskAction=1, taskId=5 and userAgent.
        if (cm != null) {
            this.putParam("cm", cm)
        }
        if (awardVideoToken != null) {
            this.putParam("awardVideoToken", awardVideoToken)
        }
        if (sourceAction != null) {
            this.putParam("sourceAction", sourceAction)
        }
        this.putParam("taskAction", taskAction)
        this.putParam("taskId", taskId)
        if (adRequestId != null) {
            this.putParam("AdRequestId", adRequestId)
        }
        this.putParam("userAgent", AppSettings.instance.getAccessToken())

        return this
    }
}
