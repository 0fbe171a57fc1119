/*
 * Chainable extensions on DataRequest. Each one stores its block through the matching setOn*
 * method and returns the same receiver, typed as its own subtype, so calls like
 * request.onStart{}.onSuccess{} keep the concrete type. The aliases prepare, error, onResponse,
 * data, onEnd and onFinally only forward to the four core setters.
 */
package com.dz.foundation.network

import com.dz.foundation.network.requester.RequestException

/**
 * 泛型辅助 Kotlin 扩展接口
 */
public fun <T : DataRequest<*>> T.onStart(block: () -> Unit): T {
    setOnStart(block)
    return this
}

public fun <T : DataRequest<*>> T.onError(block: (RequestException) -> Unit): T {
    setOnError(block)
    return this
}

/**
 * M is inferred from DataRequest<M>, so the success block receives the typed response value.
 */
public fun <M, T : DataRequest<M>> T.onSuccess(block: (M) -> Unit): T {
    setOnSuccess(block)
    return this
}

public fun <T : DataRequest<*>> T.onFinish(block: () -> Unit): T {
    setOnEnd(block)
    return this
}

fun <T : DataRequest<*>> T.setTag(tag: String): T {
    this.tag = tag
    return this
}

public fun <T : DataRequest<*>> T.prepare(block: () -> Unit): T = onStart(block)

public fun <T : DataRequest<*>> T.error(block: (RequestException) -> Unit): T = onError(block)

public fun <M, T : DataRequest<M>> T.onResponse(block: (M) -> Unit): T = onSuccess(block)

public fun <M, T : DataRequest<M>> T.data(block: (M) -> Unit): T = onSuccess(block)

public fun <T : DataRequest<*>> T.onEnd(block: () -> Unit): T = onFinish(block)

public fun <T : DataRequest<*>> T.onFinally(block: () -> Unit): T = onFinish(block)
