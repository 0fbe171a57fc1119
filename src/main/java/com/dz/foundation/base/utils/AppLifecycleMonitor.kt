package com.dz.foundation.base.utils

import android.app.Activity

/**
 * Tells the registered callbacks when the app goes to the foreground or the background and
 * which activity is active (fed by [LocalActivityMgr]). Callbacks are kept under a key; a key
 * may hold several callbacks.
 */
object AppLifecycleMonitor {

    interface LifecycleCallback {
        fun onActivityActive(activeActivity: Activity) {}
        fun onActivityPaused(activity: Activity) {}
        fun onForeground(activity: Activity) {}
        fun onBackground(activity: Activity) {}
    }

    interface AppStateListener : LifecycleCallback

    private val callbacks = mutableListOf<Pair<String, LifecycleCallback>>()

    @JvmStatic
    val instance: AppLifecycleMonitor get() = this

    @JvmStatic
    @Synchronized
    fun register(key: String, callback: LifecycleCallback) {
        if (callbacks.none { it.second === callback }) callbacks.add(key to callback)
    }

    @JvmStatic fun addCallback(key: String, callback: LifecycleCallback) = register(key, callback)
    @JvmStatic fun addListener(key: String, callback: LifecycleCallback) = register(key, callback)
    @JvmStatic fun addAppStateListener(key: String, callback: LifecycleCallback) = register(key, callback)
    @JvmStatic fun addLifecycleCallback(key: String, callback: LifecycleCallback) = register(key, callback)
    @JvmStatic fun registerCallback(key: String, callback: LifecycleCallback) = register(key, callback)

    @JvmStatic
    @Synchronized
    fun unregister(callback: LifecycleCallback) {
        callbacks.removeAll { it.second === callback }
    }

    @JvmStatic fun removeLifecycleCallback(callback: LifecycleCallback) = unregister(callback)

    @JvmStatic
    @Synchronized
    fun removeCallback(key: String) {
        callbacks.removeAll { it.first == key }
    }

    @JvmStatic fun unregisterCallback(key: String) = removeCallback(key)

    @JvmStatic
    fun isInBackground(): Boolean = LocalActivityMgr.isInBackground()

    @Synchronized
    private fun snapshot(): List<LifecycleCallback> = callbacks.map { it.second }

    fun onResumed(activity: Activity) = snapshot().forEach { it.onActivityActive(activity) }

    fun onPaused(activity: Activity) = snapshot().forEach { it.onActivityPaused(activity) }

    fun onForeground(activity: Activity) = snapshot().forEach { it.onForeground(activity) }

    fun onBackground(activity: Activity) = snapshot().forEach { it.onBackground(activity) }
}
