package com.dz.foundation.network.requester

/**
 * The server answered with a non-2xx HTTP status.
 */
class HttpCodeException(val code: Int, message: String?) : Exception("HTTP $code ${message ?: ""}".trim())
