package com.lanvivio.base.util.sp

import android.content.Context
import com.lanvivio.base.util.ApplicationHolder

/**
 * SDK 的本地开关与数据（SharedPreferences）。
 */
object KVWrapper {
    private const val NAME = "lanvivio_ad_sdk"

    private val sp by lazy { ApplicationHolder.get().getSharedPreferences(NAME, Context.MODE_PRIVATE) }

    @JvmStatic
    fun get(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)

    @JvmStatic
    fun get(key: String, default: String?): String? = sp.getString(key, default)

    @JvmStatic
    fun get(key: String, default: Long): Long = sp.getLong(key, default)

    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
