package com.lanvivio.base.util

object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun toInt(text: String?, default: Int): Int = text?.trim()?.toIntOrNull() ?: default

    @JvmStatic
    fun toDouble(text: String?, default: Double): Double = text?.trim()?.toDoubleOrNull() ?: default
}

/** Neither null nor empty. */
fun CharSequence?.isNoEmpty(): Boolean = !isNullOrEmpty()
