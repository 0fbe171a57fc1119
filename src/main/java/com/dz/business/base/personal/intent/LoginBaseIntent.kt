package com.dz.business.base.personal.intent

import com.dz.foundation.router.RouteIntent

/** What every login page's intent carries: the page that asked for the login and its extra source fields. */
open class LoginBaseIntent : RouteIntent() {
    var url: String? = null

    /** The source page (an Int code; 4: the new-user red packet). */
    @get:JvmName("fromValue")
    @set:JvmName("assignFrom")
    var from: Int = 0

    fun getFrom(): Int = from

    fun setFrom(value: Int): LoginBaseIntent {
        from = value
        return this
    }

    /** Extra source fields the login request sends along. */
    @get:JvmName("sourceExtendValue")
    @set:JvmName("assignSourceExtend")
    var sourceExtend: Map<String, Any?>? = null

    fun getSourceExtend(): Map<String, Any?>? = sourceExtend

    fun setSourceExtend(value: Map<String, Any?>?): LoginBaseIntent {
        sourceExtend = value
        return this
    }
}
