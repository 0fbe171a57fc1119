package com.dz.foundation.network.requester

import com.dz.foundation.network.DataRequest

/**
 * A failed request as its caller sees it: the cause, the request, and the error code when the
 * server answered with one (a non-zero envelope code or an HTTP error status).
 */
class RequestException(cause: Throwable, val dataRequest: DataRequest<*>) :
    Exception(cause.message, cause) {

    /** True when the server answered with an error code rather than the transport failing. */
    val isResponseCodeException: Boolean
        get() = cause is ResponseCodeException || cause is HttpCodeException

    val errorCode: Int?
        get() = when (val c = cause) {
            is ResponseCodeException -> c.code
            is HttpCodeException -> c.code
            else -> null
        }
}
