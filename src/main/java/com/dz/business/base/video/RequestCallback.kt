/*
 * Callback for one request: start, then either a response or an error, then completion.
 */
package com.dz.business.base.video

import com.dz.foundation.network.requester.RequestException

interface RequestCallback<T> {
    fun onStart()
    fun onResponse(data: T?)
    fun onError(exception: RequestException?)
    fun onComplete()
}
