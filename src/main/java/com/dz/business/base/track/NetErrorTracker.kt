package com.dz.business.base.track

import com.dz.business.track.base.put
import com.dz.business.track.events.DzTrackEvents

/** Reports failed API requests as error events: an HTTP status the server answered, or a request that failed before. */
object NetErrorTracker {

    fun reportHttpStatusError(code: Int, cause: String, url: String, params: Map<String, Any>?) {
        report("httpStatusError", code, cause, url, params)
    }

    fun reportRequestError(code: Int?, cause: String, url: String, params: Map<String, Any>?) {
        report("requestError", code ?: 0, cause, url, params)
    }

    private fun report(type: String, code: Int, cause: String, url: String, params: Map<String, Any>?) {
        DzTrackEvents.get().error()
            .setCode(code)
            .setMessage(cause)
            .setSceneName(type)
            .put("url", url)
            .put("params", params?.toString())
            .track()
    }
}
