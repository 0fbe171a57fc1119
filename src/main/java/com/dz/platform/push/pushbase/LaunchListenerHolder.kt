/*
 * Holds one process-wide launch listener; each set replaces it, and null clears it.
 */
package com.dz.platform.push.pushbase

/**
 * 持有启动监听器
 */
object LaunchListenerHolder {
    private var listener: AppLaunchListener? = null

    fun getListener(): AppLaunchListener? = listener
    fun setListener(l: AppLaunchListener?) {
        listener = l
    }
}
