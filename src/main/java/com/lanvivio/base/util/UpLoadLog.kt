package com.lanvivio.base.util

import com.lanvivio.common.util.DzLog

/**
 * 需要落到宿主文件日志里的 SDK 日志（发布包也写）。
 */
object UpLoadLog {
    @JvmStatic
    fun d(tag: String, msg: String?) = DzLog.d(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String?) = DzLog.i(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String?) = DzLog.e(tag, msg)
}
