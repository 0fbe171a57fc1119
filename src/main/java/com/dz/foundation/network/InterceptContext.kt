package com.dz.foundation.network

import com.dz.foundation.network.requester.RequestInterceptor

/**
 * Shared by the interceptors that see one response; they may leave values for each other.
 */
class InterceptContext : RequestInterceptor.Chain, RequestInterceptor.Callback {
    val extras: MutableMap<String, Any?> = mutableMapOf()
}
