package com.dz.business.operation.network

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.ImmersiveConfig
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.operation.data.OperationRewardBean
import com.dz.foundation.base.meta.putInt
import com.dz.foundation.base.meta.putString
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode
import com.dz.foundation.network.createNetwork

/**
 * 运营位接口：推荐流运营位、运营奖励领取、运营位曝光上报。
 */
interface OperationNetwork : NetworkApi {

    companion object {
        private val lazyInstance: OperationNetwork by lazy { createNetwork<OperationNetwork>() }

        val instance: OperationNetwork get() = lazyInstance

        fun get(): OperationNetwork = lazyInstance
    }

    @ApiCode("1170")
    fun loadRecommendOperation(): RecommendOperationRequest

    @ApiCode("1171")
    fun claimReward(): ClaimOperationRewardRequest

    @ApiCode("1172")
    fun operationReport(): OperationReportRequest
}

/** 推荐流运营位配置。 */
class RecommendOperationBean : BaseBean() {
    var immersiveConfig: ImmersiveConfig? = null
}

class RecommendOperationRequest : BaseDataRequest<HttpResponseModel<RecommendOperationBean>>()

class ClaimOperationRewardRequest : BaseDataRequest<HttpResponseModel<OperationRewardBean>>() {
    fun setParams(operateId: Int, rewardId: Int): ClaimOperationRewardRequest {
        putInt("operateId", operateId)
        putInt("rewardId", rewardId)
        return this
    }
}

class OperationReportRequest : BaseDataRequest<HttpResponseModel<BaseBean>>()

/**
 * 运营位曝光：operateId 为运营位，type 为上报类型（如 "popExposure"），scene 为空时不带。
 */
fun OperationReportRequest.postExposure(operateId: Int, type: String, scene: Int?): OperationReportRequest {
    putInt("operateId", operateId)
    putString("type", type)
    scene?.let { putInt("scene", it) }
    return this
}
