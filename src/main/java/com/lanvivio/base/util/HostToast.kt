package com.lanvivio.base.util

/**
 * 宿主的 Toast
 */
interface HostToast {
    fun onHostToast(message: String)

    fun onHostToast(message: String, duration: Long)
}

private var hostToast: HostToast? = null

fun setHostToast(toast: HostToast?) {
    hostToast = toast
}

fun showHostToast(message: String) {
    hostToast?.onHostToast(message)
}
