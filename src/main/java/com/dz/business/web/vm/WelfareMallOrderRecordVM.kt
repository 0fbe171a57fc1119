/*
 * Holds four tab titles and statusMap, which maps each tab index to a status value; tab 0 maps to
 * null.
 */
package com.dz.business.web.vm

import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent

/**
 * 订单记录页
 */
class WelfareMallOrderRecordVM : PageVM<RouteIntent>() {
    val tabTitles = listOf("全部", "待生效", "已领取", "已失效")
    val statusMap = mapOf(0 to null, 1 to 0, 2 to 1, 3 to 2)
}
