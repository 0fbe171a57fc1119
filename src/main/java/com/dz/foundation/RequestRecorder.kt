package com.dz.foundation

/**
 * Remembers the URL and method of the last request sent, for the developer panel and logs.
 */
object RequestRecorder {
    @Volatile
    var lastUrl: String? = null
        private set

    @Volatile
    var lastMethod: String? = null
        private set

    @JvmStatic
    fun recordUrl(url: String) {
        lastUrl = url
    }

    @JvmStatic
    fun recordMethod(method: String) {
        lastMethod = method
    }
}
