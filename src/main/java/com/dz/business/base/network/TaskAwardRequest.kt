package com.dz.business.base.network

import com.dz.business.base.data.bean.TaskAwardVo
import com.dz.foundation.base.meta.putString

/** The coin reward of a tapped push (1143). */
class TaskAwardRequest : BaseDataRequest<HttpResponseModel<TaskAwardVo>>() {
    /** The push's origin the reward is asked for. */
    fun request(sourceFrom: String): TaskAwardRequest {
        putString("sourceFrom", sourceFrom)
        return this
    }
}
