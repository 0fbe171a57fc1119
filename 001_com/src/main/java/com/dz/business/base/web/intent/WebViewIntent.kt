package com.dz.business.base.web.intent

import com.dz.foundation.router.RouteIntent

class WebViewIntent : RouteIntent() {
    @set:JvmName("assignUrl")
    var url: String? = null

    fun setUrl(value: String?): WebViewIntent {
        url = value
        return this
    }
    @set:JvmName("assignTitle")
    var title: String? = null

    fun setTitle(value: String?): WebViewIntent {
        title = value
        return this
    }
    @set:JvmName("assignStyle")
    var style: String? = null

    fun setStyle(value: String?): WebViewIntent {
        style = value
        return this
    }
}
