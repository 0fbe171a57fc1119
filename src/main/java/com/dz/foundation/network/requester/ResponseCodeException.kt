package com.dz.foundation.network.requester

/**
 * The server's envelope carried a non-zero code; message is the server's message.
 */
class ResponseCodeException(val code: Int, message: String?) : Exception(message)
