package com.dz.foundation.base.utils.monitor

/**
 * The measured scenes by name: each name has one MonitorEvent, made on first use.
 */
object PageMonitorManager {
    private val events = HashMap<String, MonitorEvent>()

    @JvmStatic
    @Synchronized
    fun getMonitor(name: String): MonitorEvent = events.getOrPut(name) { MonitorEvent(name) }

    @JvmStatic fun createMonitor(name: String): MonitorEvent = getMonitor(name)
    @JvmStatic fun getInstance(name: String): MonitorEvent = getMonitor(name)
    @JvmStatic fun startMonitor(name: String): MonitorEvent = getMonitor(name).start()
}
