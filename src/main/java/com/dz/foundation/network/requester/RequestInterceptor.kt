package com.dz.foundation.network.requester

import com.dz.foundation.network.DataRequest
import com.dz.foundation.network.InterceptContext

/**
 * Sees every parsed response before its caller does (returning true claims it, and the caller
 * is not told), and every request error. Implementations override [intercept] or [onResponse].
 */
interface RequestInterceptor {
    /** What the manager hands to [intercept]: shared by the interceptors of one response. */
    interface Chain

    /** What the manager hands to [onResponse]. */
    interface Callback

    fun intercept(request: DataRequest<*>, response: Any?, chain: Chain?): Boolean =
        onResponse(request, response, chain as? Callback ?: InterceptContext())

    fun onResponse(dataRequest: DataRequest<*>, response: Any?, callback: Callback): Boolean = false

    fun onError(exception: RequestException) {}
}
