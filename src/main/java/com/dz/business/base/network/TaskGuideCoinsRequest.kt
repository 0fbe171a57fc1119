/*
 * Defines a task guide coins request that carries no parameters.
 */
package com.dz.business.base.network

import com.dz.business.base.data.TaskGuideCoinsBean

class TaskGuideCoinsRequest :
    BaseDataRequest<HttpResponseModel<TaskGuideCoinsBean>>() {

    /** 无参数 */
    fun noParams(): TaskGuideCoinsRequest = this
}
