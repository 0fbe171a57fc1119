package com.dz.foundation.network.requester

/**
 * Receives the raw response body of a request, or the reason it failed.
 */
interface RequestCallback {
    fun onSuccess(result: String?)

    fun onFail(throwable: Throwable)
}
