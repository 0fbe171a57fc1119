package com.dz.foundation.base.utils

/** Writes to the app's preferences (PreferenceUtil.store). */
object SpUtil {
    @JvmStatic
    fun put(key: String, value: Boolean) = PreferenceUtil.store.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, default: Boolean = false): Boolean = PreferenceUtil.store.getBoolean(key, default)
}
