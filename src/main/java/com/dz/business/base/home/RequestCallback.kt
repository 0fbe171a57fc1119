/*
 * Callback interface a caller implements to hear a request's start, its nullable result or
 * nullable RequestException, and its finish.
 */
package com.dz.business.base.home

import com.dz.foundation.network.requester.RequestException

interface RequestCallback<T> {

    /**
     * 开始
     */
    fun onStart()

    /**
     * 成功
     */
    fun onSuccess(data: T?)

    /**
     * 错误
     */
    fun onError(e: RequestException?)

    /**
     * 结束
     */
    fun onFinish()
}
