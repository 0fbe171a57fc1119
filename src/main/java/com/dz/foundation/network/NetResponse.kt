package com.dz.foundation.network

import androidx.lifecycle.LiveData
import com.dz.foundation.network.requester.RequestException

/**
 * The outcome of requestAsLiveData / requestSync: the parsed data or the error, also observable
 * as LiveData.
 */
class NetResponse<T> : LiveData<T>() {
    var data: T? = null
        private set
    var error: RequestException? = null
        private set

    fun setData(value: T) {
        data = value
        postValue(value)
    }

    fun setError(e: RequestException) {
        error = e
    }

    fun isSuccess(): Boolean = error == null && data != null
}
