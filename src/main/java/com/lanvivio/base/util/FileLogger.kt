package com.lanvivio.base.util

/**
 * 宿主的文件日志
 */
interface FileLogger {
    fun d(tag: String, msg: String?)

    fun e(tag: String, msg: String?)

    fun i(tag: String, msg: String?)

    fun w(tag: String, msg: String?)

    fun e(tag: String, msg: String?, exception: Throwable?)
}

internal var fileLogger: FileLogger? = null
