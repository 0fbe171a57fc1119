/*
 * Holds a task reward result: a code, optional message, awarded amount, and optional draw-task and
 * urge-surprise objects.
 */
package com.dz.business.base.network

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.UrgeSurpriseVo
import com.dz.platform.ad.vo.DrawTaskVo

data class TaskRewardRsp(
    var code: Int?,
    var message: String? = null,
    var awardNum: Long = 0,
    var drawTask: DrawTaskVo? = null,
    val urgeSurpriseVo: UrgeSurpriseVo?,
) : BaseBean()
