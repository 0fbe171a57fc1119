/*
 * Declares the recharge functions other modules call, reached through the single service instance
 * looked up from ServiceRegistry.
 */
package com.dz.business.base.recharge

import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

/**
 * 模块间组件化API，定义功能接口，统一维护。
 */
interface RechargeService : ServiceBase {

    /**
     * The lookup runs once, at companion initialization.
     */
    companion object {
        //获取服务实例对象，方便调用
        val service: RechargeService = ServiceRegistry.get(RechargeService::class.java)
    }

    fun getPayType():String

    fun reportPayType(orderNo: String, payType: Int, status: String)

    fun getOrderNo(): String

    /**
     * 获取动态价格
     */
    fun getPriceText(score: Int): String
}
