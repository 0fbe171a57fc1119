/*
 * Carries sign-in task data: status 3 marks it done and makes taskCount 0, any other status gives
 * 1, and a null taskAction falls back to 128.
 */
package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

/**
 * 每日签到任务 (对应 API 响应中的 signTask)
 */
data class ShopCenterSignTaskVo(
    val taskId: Int = 0,
    val taskAction: Int? = 128,
    val status: Int = 1,
    val taskAward: Int = 0,
) : BaseBean() {
    val taskCount get() = if (isDone) 0 else 1
    val isDone get() = status == STATUS_DONE
    val taskActionOrDefault: Int get() = taskAction ?: 128

    companion object {
        const val STATUS_DONE = 3
        const val STATUS_TODO = 1
    }
}
