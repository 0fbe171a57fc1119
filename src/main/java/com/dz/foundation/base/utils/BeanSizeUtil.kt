package com.dz.foundation.base.utils

import com.google.gson.Gson

/**
 * The size of a response bean, measured as the length of its JSON form.
 */
object BeanSizeUtil {
    private val gson = Gson()

    @JvmStatic
    fun sizeOf(bean: Any): Long = try {
        gson.toJson(bean).length.toLong()
    } catch (e: Exception) {
        -1L
    }

    @JvmStatic
    fun getSize(bean: Any): Long = sizeOf(bean)

    /** Logs the bean's size with the time taken to hand it to the caller. */
    @JvmStatic
    fun report(bean: Any, costMillis: Long) {
        LogUtil.logDebug("BeanSizeUtil", "${bean.javaClass.simpleName} size=${sizeOf(bean)} cost=${costMillis}ms")
    }
}
