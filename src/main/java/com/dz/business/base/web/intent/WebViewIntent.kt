package com.dz.business.base.web.intent


class WebViewIntent : BaseWebIntent() {
    @set:JvmName("assignUrl")
    var url: String? = null

    fun setUrl(value: String?): WebViewIntent {
        url = value
        return this
    }
    override fun setTitle(value: String?): WebViewIntent {
        title = value
        return this
    }

    /** Inline html shown instead of loading url. */
    var html: String? = null
    var isNative: Boolean? = null
    var needGameTiming: Boolean? = null
    /** Where the page was opened from. */
    var source: String? = null
    @set:JvmName("assignStyle")
    var style: String? = null

    fun setStyle(value: String?): WebViewIntent {
        style = value
        return this
    }
}
