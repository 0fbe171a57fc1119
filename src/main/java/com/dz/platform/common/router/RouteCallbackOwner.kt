package com.dz.platform.common.router

import java.util.Collections
import java.util.WeakHashMap

/**
 * A route intent that carries a callback to the page it starts: the caller sets it with a tag
 * (the key its observers are kept under), the page reads it back from its intent.
 */
interface RouteCallbackOwner<T : RouteCallback> {
    fun setRouteCallback(tag: String, callback: T) {
        callbacks[this] = tag to callback
    }

    @Suppress("UNCHECKED_CAST")
    val routeCallback: T?
        get() = callbacks[this]?.second as T?

    val routeCallbackTag: String?
        get() = callbacks[this]?.first

    companion object {
        private val callbacks: MutableMap<Any, Pair<String, RouteCallback>> =
            Collections.synchronizedMap(WeakHashMap())
    }
}
