/*
 * Builds the request that claims a task reward and parses its reply into a TaskReward model. A
 * caller picks one of the with* builders. Each builder binds its own set of named parameters onto
 * this same instance through RequestParamBinder and returns it for chaining. After parsing, the
 * result also carries the decrypted raw reply.
 */
package com.dz.business.web.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.welfare.data.TaskReward
import com.dz.foundation.base.meta.RequestParamBinder

/**
 * @Description 领取任务奖励接口
 */
class TaskRewardRequest : BaseDataRequest<HttpResponseModel<TaskReward?>>() {

    /**
     * The base class does the parsing. The decrypted text of the same raw response is then stored
     * as originResponse on the parsed model, so the full reply stays available next to the mapped
     * TaskReward.
     */
    override fun parseResponse(response: String): HttpResponseModel<TaskReward?> {
        val httpResponseModel = super.parseResponse(response)
        httpResponseModel.originResponse = decryptResponse(response)
        return httpResponseModel
    }

    /**
     * @description 绑定通用参数
     */
    fun withTaskOrder(taskCode: Int, taskScene: Int, orderId: String): TaskRewardRequest {
        RequestParamBinder.bindInt(this, "taskId", taskCode)
        RequestParamBinder.bindInt(this, "taskAction", taskScene)
        RequestParamBinder.bindString(this, "orderId", orderId)
        return this
    }

    fun withSpinAward(
        taskCode: Int,
        taskScene: Int,
        spinAwardType: Int,
        taskOrder: Int?
    ): TaskRewardRequest {
        RequestParamBinder.bindInt(this, "taskAction", taskCode)
        RequestParamBinder.bindInt(this, "taskId", taskScene)
        RequestParamBinder.bindInt(this, "spinAwardType", spinAwardType)
        // The cm parameter is sent only when a task order is given. A null taskOrder leaves the
        // key out of the request entirely.
        taskOrder?.let { RequestParamBinder.bindInt(this, "cm", it) }
        return this
    }

    fun withAdAward(
        taskCode: Int,
        taskScene: Int,
        coinNum: Int,
        adRequestId: String
    ): TaskRewardRequest {
        RequestParamBinder.bindInt(this, "taskAction", taskCode)
        RequestParamBinder.bindInt(this, "taskId", taskScene)
        RequestParamBinder.bindInt(this, "awardNum", coinNum)
        // The ad request id goes under the key AdRequestId, which starts with a capital letter,
        // unlike the other keys this class binds.
        RequestParamBinder.bindString(this, "AdRequestId", adRequestId)
        return this
    }

    fun withAdRequest(taskCode: Int, taskScene: Int, requestId: String): TaskRewardRequest {
        RequestParamBinder.bindInt(this, "taskAction", taskCode)
        RequestParamBinder.bindInt(this, "taskId", taskScene)
        RequestParamBinder.bindString(this, "AdRequestId", requestId)
        return this
    }

    /**
     * @description 绑定通用参数
     */
    fun withTask(taskCode: Int, taskId: Int): TaskRewardRequest {
        RequestParamBinder.bindInt(this, "taskAction", taskCode)
        RequestParamBinder.bindInt(this, "taskId", taskId)
        return this
    }
}
