package com.dz.business.welfare.data

import com.dz.business.base.data.bean.BaseBean

/**
 * 福利 tab 上的气泡：bubbleType 1、3 待领金币，2 开宝箱，4 待领现金，5 自定义文字，6 签到。
 */
data class BubbleDataBean(
    var bubbleType: Int? = null,
    var bubbleText: String? = null
) : BaseBean()
