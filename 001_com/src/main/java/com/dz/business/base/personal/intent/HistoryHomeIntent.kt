package com.dz.business.base.personal.intent

import com.dz.foundation.router.RouteIntent

/**
 * @Description 历史记录页面
 */
class HistoryHomeIntent : RouteIntent() {
    /**
     * Nullable and unset by default; callers assign it before routing.
     */
    var support : String? = null
}
