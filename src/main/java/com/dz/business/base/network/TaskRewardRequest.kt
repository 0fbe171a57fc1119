package com.dz.business.base.network

import com.dz.foundation.base.meta.putInt

/** 任务奖励请求 */
class TaskRewardRequest : BaseDataRequest<HttpResponseModel<TaskRewardRsp?>>() {
    /**
     * 奖励参数
     * @param type 类型
     * @param id 任务id
     * @param awardNum 奖励数目
     */
    fun withRewardParams(type: Int, id: Int, awardNum: Int): TaskRewardRequest {
        // All three values are sent as given, with no range checks.
        putInt("type", type)
        putInt("id", id)
        putInt("awardNum", awardNum)
        return this
    }
}
