package com.dz.business.base.recharge.intent

import com.dz.foundation.router.RouteIntent

class RechargeIntent : RouteIntent() {
    var bookId: String? = null
    var chapterId: String? = null
    var omap: String? = null
    var sourceType: Int? = null
    @set:JvmName("assignCallback")
    var callback: Any? = null

    fun setCallback(value: Any?): RechargeIntent {
        callback = value
        return this
    }
}
