package com.dz.business.base.web.intent

import com.dz.foundation.router.RouteIntent

/** A web page route: its title (the page's own title replaces it once loaded). */
open class BaseWebIntent : RouteIntent() {
    @set:JvmName("assignTitle")
    var title: String? = null

    open fun setTitle(value: String?): BaseWebIntent {
        title = value
        return this
    }
}
