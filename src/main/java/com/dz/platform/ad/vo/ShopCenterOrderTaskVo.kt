/*
 * Carries order-rebate task data; hasActiveTask treats only a hasTask of 1 as active, and any
 * other value as no task.
 */
package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

/**
 * 订单返现任务 (对应 API 响应中的 orderTask)
 */
data class ShopCenterOrderTaskVo(
    val taskId: Int = 0,
    val taskAction: Int = 130,
    val taskAward: Int = 0,
    val mediaRebateRate: Int = 0,
    val goldCashRatio: Int = 0,
    val goldName: String = "",
    val guideTip: String? = null,
    val hasTask: Int = 0,
) : BaseBean() {
    fun hasActiveTask(): Boolean = hasTask == 1
}
