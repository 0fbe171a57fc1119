package com.lanvivio.base.util

/**
 * 宿主的异常上报通道
 */
interface SentryLogger {
    fun onSentryLog(message: String)

    fun onSentryLog(throwable: Throwable)
}

internal var sentryLogger: SentryLogger? = null
