/*
 * Route intent for the history page, carrying an optional support value.
 */
package com.dz.business.base.personal.intent

import com.dz.foundation.router.RouteIntent

/**
 * @Description 历史记录页面
 */
class HistoryHomeIntent : RouteIntent() {
    /**
     * Renamed setter, so it does not clash with setSupport below on the JVM.
     */
    @set:JvmName("assignSupport")
    var support : String? = null

    fun setSupport(value: String?): HistoryHomeIntent {
        support = value
        return this
    }
}
