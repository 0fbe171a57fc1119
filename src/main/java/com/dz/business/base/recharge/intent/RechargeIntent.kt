package com.dz.business.base.recharge.intent

import com.dz.business.base.data.bean.StrategyInfo
import com.dz.foundation.router.RouteIntent
import com.dz.platform.common.router.RouteCallback
import com.dz.platform.common.router.RouteCallbackOwner

/** The recharge page; the page that opened it hears the outcome through its Callback (kept under that page's uiId). */
class RechargeIntent : RouteIntent(), RouteCallbackOwner<RechargeIntent.Callback> {
    var bookId: String? = null
    var chapterId: String? = null
    var omap: StrategyInfo? = null
    var sourceType: Int? = null

    /** Extra source fields the recharge reports along (book, position). */
    var sourceExtend: Map<String, Any>? = null

    fun setCallback(uiId: String, callback: Callback): RechargeIntent {
        setRouteCallback(uiId, callback)
        return this
    }

    interface Callback : RouteCallback

    interface OnRechargeSuccessListener : Callback {
        fun onRechargeSuccess()
    }
}
